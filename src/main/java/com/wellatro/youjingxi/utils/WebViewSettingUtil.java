package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.webkit.WebSettings;

public class WebViewSettingUtil {

    /** Scripts and storage on, pages fitted to the screen width. */
    public static void initWebSettings(Context context, WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
