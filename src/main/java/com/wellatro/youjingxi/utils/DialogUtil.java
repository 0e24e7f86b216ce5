package com.wellatro.youjingxi.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.wellatro.youjingxi.R;

public class DialogUtil {

    /** Shows a dialog of the given layout and returns it; cancelable tells whether Back or a tap outside closes it. */
    public static Dialog initDialog(Context context, int layoutResId, boolean cancelable) {
        Dialog dialog = new AppCompatDialog(context, R.style.Dialog);
        dialog.setContentView(layoutResId);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
