package com.wellatro.youjingxi.AES;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding, Base64 text) of the answers' "data" field. The server encrypts with the same key.
 */
public class AES {
    public static final String KEY = "wellatroYjx2020k";

    /** Decrypts Base64 ciphertext to text; null when it can't be decrypted. */
    public static String Decrypt(String src) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(src, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
