/*
 * Finds WebViewActivity's six bound views in a root view, stores them in its fields, and clears
 * them again on unbind. Besides the progress bar and web view, this covers the title bar views:
 * title, back icon, right icon and right text.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.pb_use = Utils.findRequiredViewAsType(source, R.id.pb_use, "field 'pb_use'", ProgressBar.class);
        // The field webView is filled from the id webview; a missing id or wrong type throws with
        // the quoted field name.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.topbar_tv_title = Utils.findRequiredViewAsType(source, R.id.topbar_tv_title, "field 'topbar_tv_title'", TextView.class);
        target.topbar_iv_back = Utils.findRequiredViewAsType(source, R.id.topbar_iv_back, "field 'topbar_iv_back'", ImageView.class);
        target.topbar_iv_right = Utils.findRequiredViewAsType(source, R.id.topbar_iv_right, "field 'topbar_iv_right'", ImageView.class);
        target.topbar_tv_right = Utils.findRequiredViewAsType(source, R.id.topbar_tv_right, "field 'topbar_tv_right'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb_use = null;
        target.webView = null;
        target.topbar_tv_title = null;
        target.topbar_iv_back = null;
        target.topbar_iv_right = null;
        target.topbar_tv_right = null;
    }
}
