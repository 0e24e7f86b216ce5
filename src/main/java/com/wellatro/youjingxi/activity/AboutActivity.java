/*
 * Shows an About screen with the app's label and version name, and opens the user agreement or the
 * privacy policy in WebViewActivity. BaseActivity's onCreate calls loadViewLayout, findViewById,
 * getTopViews, setListener and processLogic in that order. Because of that order, the text views
 * bound here already exist when their listeners and texts are set.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import qiu.niorgai.StatusBarCompat;

/**
 * 关于我们: the app's name and version, and the user and privacy agreements.
 */
public class AboutActivity extends BaseActivity {

    TextView tv_app_name;
    TextView tv_version;
    TextView tv_user_xieyi;
    TextView tv_privacy_xieyi;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_user_xieyi = (TextView) findViewById(R.id.tv_user_xieyi);
        tv_privacy_xieyi = (TextView) findViewById(R.id.tv_privacy_xieyi);
    }

    @Override
    protected TopView getTopViews() {
        // BaseActivity makes the back view of this TopView finish the screen.
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_user_xieyi.setOnClickListener(this);
        tv_privacy_xieyi.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("关于我们");
        // Shows the label declared for the application, read through the package manager rather
        // than from a fixed string.
        tv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Looks up this app's own package to get its version name, for example "版本 1.2".
            tv_version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version line is left empty instead of failing
            // the screen.
            tv_version.setText("");
        }
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks come here through BaseActivity.onClick, and only the two agreement links are
        // registered.
        switch (v.getId()) {
            case R.id.tv_user_xieyi:
                openPage(UrlUtils.userXieyi(), "用户协议");
                break;
            case R.id.tv_privacy_xieyi:
                openPage(UrlUtils.privacyXieyi(), "隐私政策");
                break;
        }
    }

    /**
     * Passes the page address and the title to WebViewActivity as the extras "url" and "title".
     */
    private void openPage(String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
