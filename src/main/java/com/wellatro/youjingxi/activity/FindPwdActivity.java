/*
 * Password-recovery screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password typed twice. Four text watchers copy each field into phone, code, pwd
 * and pwd_again and re-evaluate whether all four are non-blank, which enables the submit button. A
 * successful code request starts a one-second countdown on MyHandler that keeps the send button
 * disabled until it ends. Submit compares the two passwords locally before posting, and closes the
 * screen when the server accepts. myHandler is created in processLogic and its pending messages
 * are removed in onDestroy.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText  et_phone;
    @BindView(R.id.et_pwd)
    EditText  et_pwd;
    @BindView(R.id.tv_send_code)
    TextView  tv_send_code;
    @BindView(R.id.et_code)
    EditText  et_code;
    @BindView(R.id.btn_commit)
    Button    btn_commit;
    @BindView(R.id.et_pwd_again)
    EditText  et_pwd_again;
    /**
     * Updated by the watchers on each edit, so these hold null until their field is first edited.
     */
    String    phone;
    String    code;
    String    pwd;
    String    pwd_again;
    MyHandler myHandler;
    /**
     * Seconds left in the resend countdown; MyHandler lowers it and puts it back to 60 at zero.
     */
    int       time = 60;


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
    }


    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_send_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        // Each watcher uses onTextChanged because it receives the full new text, then re-checks
        // the submit button.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = s.toString();
                checkBtnLoginCanUse();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd = s.toString();
                checkBtnLoginCanUse();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwd_again = s.toString();
                checkBtnLoginCanUse();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                checkBtnLoginCanUse();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Any field that is cleared disables and grays the button again; whether the two passwords
     * match is checked only in commit.
     */
    private void checkBtnLoginCanUse() {
        if (!StringUtil.isBlank(phone) && !StringUtil.isBlank(code) && !StringUtil.isBlank(pwd) && !StringUtil
                .isBlank(pwd_again)) {
            btn_commit.setEnabled(true);
            btn_commit.setBackgroundResource(R.drawable.bg_btn_red_style);
        } else {
            btn_commit.setEnabled(false);
            btn_commit.setBackgroundResource(R.drawable.bg_btn_gary_style2);
        }
    }

    @Override
    protected void processLogic() {
        initView();
        // Starts disabled because no watcher has fired yet while all fields are empty.
        btn_commit.setEnabled(false);
        // Must exist before a code request succeeds, since that callback posts the first countdown
        // tick to it.
        myHandler = new MyHandler();
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        topbar_tv_title.setText("找回密码");
    }


    /**
     * 发送验证码
     */
    private void sendCode(String p) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", p);
        map.put("state", 2);
        map.put("method", "ExeUserPhoneSmsSend");
        RequestParams requestParams = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.sendPhoneCode(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "sendCode") {
            @Override
            protected void success(String content) {
                ToastUtils.showToast(mContext, "验证码发送成功");
                // The first tick arrives one second later; the send button stays disabled until
                // MyHandler counts down to zero.
                myHandler.sendEmptyMessageDelayed(1, 1000);
                tv_send_code.setEnabled(false);

            }
        });
    }

    /**
     * 找回密码
     */
    private void commit() {
        // The button is enabled only when pwd and pwd_again are non-blank, so pwd is non-null
        // here; the comparison is exact and untrimmed.
        if (pwd.equals(pwd_again)) {
            Map<String, Object> map = new HashMap<>();
            // phone holds whichever value was written last: the raw text from the watcher or the
            // trimmed text from the send tap.
            map.put("phone", phone);
            map.put("smscode", code);
            map.put("newpwd", pwd);
            map.put("method", "ExeUserRetrievePwd");
            RequestParams requestParams = StringUtil.convertParams2(map, mContext);
            RestClient.post(UrlUtils.findPwd(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "commit") {
                @Override
                protected void success(String content) {
                    ToastUtils.showToast(mContext, "找回密码成功");
                    finish();
                }
            });
        } else {
            ToastUtils.showToast(mContext, "两次密码输入不一致");
        }
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // The number is trimmed here, and a blank number shows a toast without sending any
                // request.
                phone = et_phone.getText().toString().trim();
                if (StringUtil.isBlank(phone)) {
                    ToastUtils.showToast(mContext, "请输入手机号码");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The countdown reposts itself, so it stops with the screen.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each message with what == 1 decrements time and reposts itself one second later. Once time
     * is down to zero, it restores the send button.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is used; both sendCode and the handler itself post that value.
            if (msg.what == 1) {
                // Starting from 60, it shows 59 down to 0 and resets on the next tick, 61 seconds
                // in all.
                if (time > 0) {
                    time--;
                    tv_send_code.setText(time + "s");
                    myHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Resetting to 60 lets the next successful request start a fresh countdown.
                    time = 60;
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setEnabled(true);
                }

            }
        }
    }
}
