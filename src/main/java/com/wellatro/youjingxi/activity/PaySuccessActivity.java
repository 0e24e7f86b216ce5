/*
 * Shows the payment result screen and keeps the user on it for a 5-second countdown. A
 * CountDownTimer started in processLogic writes the seconds left into tv_daojishi. When the timer
 * finishes it hides that view, changes the result text and sets isPaySuccess. Both tapping the
 * result text and pressing back check that flag, and once it is set either one returns result code
 * 2 and closes the screen. Before that, a tap does nothing and back gets the default handling.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.view.TopView;

import qiu.niorgai.StatusBarCompat;

/**
 * Description:支付结果页面
 */

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_daojishi)
    TextView tv_daojishi;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.iv_pay_success)
    ImageView iv_pay_success;

    /**
     * False until the countdown finishes, and it gates both exit paths that return result 2.
     */
    boolean isPaySuccess;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        // Only the title view is passed, so this screen has no top-bar back button.
        return new TopView(null, topbar_tv_title, null);
    }

    @Override
    protected void setListener() {
        tv_pay_result.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initView();

        // Runs for 5000 ms in total and ticks every 1000 ms. Each tick shows whole seconds by
        // integer division, so 4987 ms left shows 4.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                //倒计时过程中调用
                tv_daojishi.setText((millisUntilFinished / 1000) + "");
            }

            public void onFinish() {
                //倒计时结束时调用
                tv_daojishi.setVisibility(View.GONE);
                tv_pay_result.setText("支付成功，点击返回");
                isPaySuccess = true;
            }
        }.start();
    }

    private void initView() {
        topbar_tv_title.setText("支付结果查询");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_result:
                if (isPaySuccess) {
                    // The caller receives result code 2 in onActivityResult, and only once the
                    // countdown has ended.
                    setResult(2);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is checked, so one press acts once. Returning true
        // consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //监控/拦截/屏蔽返回键
            if (isPaySuccess) {
                setResult(2);
                finish();
                return true;
            }
        }
        // Other keys, and a back press before the countdown ends, get the superclass handling,
        // which sets no result 2 here.
        return super.onKeyDown(keyCode, event);
    }

}
