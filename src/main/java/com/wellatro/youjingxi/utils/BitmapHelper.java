package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

public class BitmapHelper {

    public static void openWeixin(Context context) {
        IWXAPI api = WXPayCommon.getInstance(context).api("打开");
        if (api != null) {
            api.openWXApp();
        }
    }

    /** Adds the image to the gallery; may run off the main thread (the toast is posted to it). */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        new Handler(Looper.getMainLooper()).post(() ->
                ToastUtils.showToast(context, uri != null ? "图片已保存到相册" : "图片保存失败"));
    }
}
