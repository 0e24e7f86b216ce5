package com.wellatro.youjingxi.utils;

import android.content.Context;

/** The ad screens' name for {@link ToastUtils#showToast}. */
public class TToast {

    public static void show(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
