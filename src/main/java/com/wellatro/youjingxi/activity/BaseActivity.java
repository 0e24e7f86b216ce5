package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.TopView;

/**
 * Every screen: onCreate runs the template steps in order (layout, top bar, views, listeners, logic);
 * the top bar's back arrow closes the screen and its right view's click reaches onClickEvent.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** The screen in front: set when a screen is created and again each time one resumes. */
    protected static BaseActivity mContext;

    protected ImageView topbar_iv_back;
    protected TextView topbar_tv_title;
    protected TextView topbar_tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getAct();
        loadViewLayout(savedInstanceState);
        topbar_iv_back = findViewById(R.id.topbar_iv_back);
        topbar_tv_title = findViewById(R.id.topbar_tv_title);
        topbar_tv_right = findViewById(R.id.topbar_tv_right);
        findViewById();
        TopView topView = getTopViews();
        if (topView != null) {
            if (topView.back != null) {
                topView.back.setOnClickListener(v -> finish());
            }
            if (topView.right != null) {
                topView.right.setOnClickListener(this);
            }
        }
        setListener();
        processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = getAct();
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    protected BaseActivity getAct() {
        return this;
    }

    protected abstract void loadViewLayout(Bundle savedInstanceState);

    protected abstract void findViewById();

    protected abstract TopView getTopViews();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract void onClickEvent(View v);
}
