/*
 * The library calls onStart before the request and onFinish after onSuccess or onFailure. The
 * dialog created in onStart and the RefreshLayout are both released in onFinish, so a caller only
 * writes success. A null body reaches success as an empty string, and a failed request calls
 * success not at all.
 */
package com.wellatro.youjingxi.net;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.view.LoadingDialog;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;

/**
 * Hands every answer's body to {@link #success(String)} (the callers read its code themselves), shows a
 * loading dialog while the request runs when asked, toasts a request that failed, and finishes the
 * refresh / load-more of the given RefreshLayout when the request ends.
 */
public abstract class LoadingResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Used both to show the dialog and to show the failure toast.
     */
    private final Context context;
    private final boolean showLoading;
    private final RefreshLayout refreshLayout;
    /**
     * Prefix for the log lines; it may be null when the shorter constructor is used.
     */
    private final String tag;
    /**
     * Stays null unless onStart showed a dialog; onFinish checks that before dismissing.
     */
    private LoadingDialog loadingDialog;

    public LoadingResponseHandler(Context context, boolean showLoading, RefreshLayout refreshLayout, String tag) {
        this.context = context;
        this.showLoading = showLoading;
        this.refreshLayout = refreshLayout;
        this.tag = tag;
    }

    public LoadingResponseHandler(Context context, boolean showLoading, RefreshLayout refreshLayout) {
        this(context, showLoading, refreshLayout, null);
    }

    protected abstract void success(String response);

    @Override
    public void onStart() {
        // A dialog needs a live Activity window. Any other Context, or an Activity that is
        // finishing, gets no dialog, and onFinish then has nothing to dismiss.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context, "加载中...");
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is always decoded as UTF-8, whatever charset the response headers name.
        String body = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
        Log.d(tag, body);
        success(body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failure is only logged and toasted; success is not called, so the caller's list or
        // state stays as it was.
        Log.e(tag + " failed: " + statusCode + " " + error);
        ToastUtils.showToast(context, "网络请求失败，请稍后重试");
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refreshLayout != null) {
            // Both are called because the handler does not know whether a refresh or a load-more
            // started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
