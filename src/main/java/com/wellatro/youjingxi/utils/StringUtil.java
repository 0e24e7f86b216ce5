package com.wellatro.youjingxi.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.wellatro.youjingxi.AES.AES;
import com.wellatro.youjingxi.MagicShopApplication;

import java.util.Map;

public class StringUtil {

    /** The request's form fields: one per map entry; entries without a value are left out. */
    public static RequestParams convertParams(Map<String, Object> params) {
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return requestParams;
    }

    public static RequestParams convertParams2(Map params, Context context) {
        return convertParams(params);
    }

    public static String convertResultData(String response) {
        return convertResultData(response, null);
    }

    /**
     * The decrypted "data" of an answer with code 200 (null when it has none); for any other code the
     * answer's "msg" is shown and null comes back.
     */
    public static String convertResultData(String response, String tag) {
        JSONObject envelope;
        try {
            envelope = JSONObject.parseObject(response);
        } catch (Exception e) {
            Log.e(tag + ": not an answer: " + response);
            return null;
        }
        if (envelope == null) {
            return null;
        }
        if (envelope.getIntValue("code") != 200) {
            ToastUtils.showToast(MagicShopApplication.instance, envelope.getString("msg"));
            return null;
        }
        String data = AES.Decrypt(aesReplaceResp(envelope.getString("data")));
        Log.d(tag, data);
        return data;
    }

    /** The server sends URL-safe Base64; AES.Decrypt reads the standard alphabet. */
    public static String aesReplaceResp(String encrypted) {
        return encrypted == null ? null : encrypted.replace('-', '+').replace('_', '/');
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getScreenWidthOrHeight(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Dark status-bar text and icons, for light top bars. */
    public static void changeToLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Content drawn under a fully transparent status bar. */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** A page around an HTML fragment, with images fitted to the screen width. */
    public static String getHtmlData(String bodyHtml) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style></head><body>"
                + bodyHtml + "</body></html>";
    }

    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showToast(context, toastMessage);
    }

    /** Opens the QQ group of the given key in the QQ app; false when no QQ app can open it. */
    public static boolean joinQQGroup(String key, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.showToast(context, "未安装手机QQ或安装的版本不支持");
            return false;
        }
    }
}
