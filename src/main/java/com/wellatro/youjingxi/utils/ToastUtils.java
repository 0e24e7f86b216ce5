/*
 * Shows a short toast on the application context, and does nothing when the context or the message
 * is null.
 */
package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
