package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The file behind a Uri: a file Uri's path, a media file's path, or else a copy of the content in the
     * cache (its path even when the copy failed, so reading it then finds nothing).
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e("no media path for " + uri + ": " + e);
        }
        File file = new File(context.getCacheDir(), "content_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e("cannot copy " + uri + ": " + e);
        }
        return file.getAbsolutePath();
    }

    /**
     * The image file itself when it is at most targetSize bytes, otherwise a JPEG copy (in the temporary
     * directory) made smaller until it is; null when the file is not an image.
     */
    public static File compressBmpFileToTargetSize(File file, long targetSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return null;
        }
        if (file.length() <= targetSize) {
            return file;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > targetSize && bitmap.getWidth() > 1) {
            if (quality > 30) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
            }
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try {
            File result = File.createTempFile("upload_", ".jpg");
            try (OutputStream out = new FileOutputStream(result)) {
                bytes.writeTo(out);
            }
            return result;
        } catch (IOException e) {
            Log.e("cannot write the compressed image: " + e);
            return null;
        }
    }

    /** The file of that name in that directory of the external storage, the directory made if missing. */
    public static File getFileFromName(String dirName, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
