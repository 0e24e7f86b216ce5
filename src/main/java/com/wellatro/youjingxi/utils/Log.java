/*
 * Wraps android.util.Log so callers can pass null: a null tag falls back to the single app tag,
 * and String.valueOf turns a null message into "null".
 */
package com.wellatro.youjingxi.utils;

/**
 * The app's log: android.util.Log under one tag, taking null messages.
 */
public class Log {
    private static final String TAG = "youjingxi";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
