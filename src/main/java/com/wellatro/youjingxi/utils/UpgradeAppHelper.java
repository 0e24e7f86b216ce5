/*
 * Checks for a newer app build. It reads this install's versionCode and posts it with the method
 * name to the app-version address. In the handler, it decrypts the answer and compares version
 * codes to choose between an update dialog and a toast.
 */
package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;

import java.util.HashMap;
import java.util.Map;

public class UpgradeAppHelper {

    /**
     * Asks the server for the newest version (ExeGetAppVersion: versionCode, content, downloadurl); when it
     * is newer than this one, a dialog shows its text and opens its download address. Unless quiet, says
     * so when this one is the newest.
     */
    public static void checkAppVersion(Context context, boolean quiet) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info there is nothing to compare, so no request is sent.
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", versionCode);
        map.put("method", "ExeGetAppVersion");
        // convertParams2 sends each map entry as a string form field; quiet is passed to the
        // handler inverted.
        RestClient.post(UrlUtils.appVersion(), StringUtil.convertParams2(map, context), context,
                new LoadingResponseHandler(context, !quiet, null, "checkAppVersion") {
                    @Override
                    protected void success(String result) {
                        JSONObject version = JSONObject.parseObject(StringUtil.convertResultData(result, "checkAppVersion"));
                        // A failed or empty answer comes back null here; for a non-200 code,
                        // convertResultData has already shown the server's msg.
                        if (version == null) {
                            return;
                        }
                        // Only a strictly greater code counts as newer, so equal codes mean up to
                        // date; 12 from the server against 11 installed shows the dialog.
                        if (version.getIntValue("versionCode") > versionCode) {
                            new AlertDialog.Builder(context)
                                    .setTitle("发现新版本")
                                    .setMessage(version.getString("content"))
                                    .setPositiveButton("立即下载", (dialog, which) -> context.startActivity(
                                            new Intent(Intent.ACTION_VIEW, Uri.parse(version.getString("downloadurl")))))
                                    .setNegativeButton("以后再说", null)
                                    .show();
                        } else if (!quiet) {
                            ToastUtils.showToast(context, "已是最新版本");
                        }
                    }
                });
    }
}
