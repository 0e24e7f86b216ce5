/*
 * Displays a web page in a WebView beneath the base activity's top bar. setListener installs a
 * plain WebViewClient, so navigation stays inside this view, plus a chrome client that drives the
 * progress bar and may replace the title. processLogic then reads the extras, applies
 * WebViewSettingUtil's settings and starts the load. The title field is shared between
 * processLogic and the chrome callback.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.WebViewSettingUtil;
import com.wellatro.youjingxi.view.TopView;

import qiu.niorgai.StatusBarCompat;

/**
 * Shows the page of the "url" extra. The title is the "title" extra, or else the page's own title;
 * pb_use shows the loading progress.
 */
public class WebViewActivity extends BaseActivity {

    ProgressBar pb_use;
    WebView webView;
    ImageView topbar_iv_right;
    String title;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        // Binding comes right after setContentView so that the views of activity_web_view exist
        // when it runs.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_use.setProgress(newProgress);
                // The bar hides only at exactly 100: at 40 it shows 40 and stays visible, at 100
                // it disappears.
                pb_use.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A blank or absent title extra leaves title blank, so the page's title then fills
                // the top bar.
                if (StringUtil.isBlank(title)) {
                    topbar_tv_title.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        // title is stored in the field as well as shown, because the chrome callback reads it
        // later.
        title = getIntent().getStringExtra("title");
        topbar_tv_title.setText(title);
        WebViewSettingUtil.initWebSettings(mContext, webView.getSettings());
        // Settings are applied before this load so they govern the first page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
