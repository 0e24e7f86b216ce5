/*
 * Runs the phone sign-in screen from a single int mode that setMode turns into a set of visible
 * fields: 0 is password login, 1 is SMS-code login and 2 is registration. Each click goes through
 * onClickEvent, which switches the mode, asks for a code through sendCode, or posts the form
 * through login, whose fields also depend on the mode. A code that was sent successfully disables
 * the send link and starts MyHandler ticking once a second on the shared time counter. myHandler
 * is created in processLogic and is used by both sendCode and onDestroy.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Login by phone and password (mode 0) or phone and SMS code (mode 1), and registration of a new
 * phone with password and SMS code (mode 2). A successful answer stores the user and opens
 * MainActivity.
 */
public class LoginFromPhoneNewActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_login_wel;
    EditText et_phone;
    EditText et_pwd;
    Button btn_login_phone_code;
    Button btn_login;
    Button btn_find_pwd;
    LinearLayout llt_send_code;
    EditText et_code;
    TextView tv_send_code;
    Button btn_login_phone_no;
    Button btn_login_when_phone_code;
    Button btn_phone_reg;
    /**
     * Current mode, 0, 1 or 2, written only by setMode; onClickEvent reads it to choose the SMS
     * state and whether btn_phone_reg submits, and login reads it to choose which fields to send.
     */
    int mode;
    MyHandler myHandler;
    /**
     * Seconds left before a new code may be asked for; MyHandler counts it down from 60 and puts
     * it back to 60 once it has reached 0.
     */
    int time = 60;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(iv_back, null);
    }

    @Override
    protected void setListener() {
        btn_login_phone_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_find_pwd.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        btn_login_phone_no.setOnClickListener(this);
        btn_login_when_phone_code.setOnClickListener(this);
        btn_phone_reg.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        myHandler = new MyHandler();
        // The screen always opens in password login, mode 0.
        setMode(0);
    }

    /**
     * Shows the fields and buttons of a mode. In mode 2 btn_phone_reg sends the registration.
     */
    private void setMode(int m) {
        mode = m;
        tv_login_wel.setText(m == 2 ? "注册新账号" : "欢迎登录");
        // The password field is hidden only in code login and the code row only in password login,
        // so registration shows both.
        et_pwd.setVisibility(m == 1 ? View.GONE : View.VISIBLE);
        llt_send_code.setVisibility(m == 0 ? View.GONE : View.VISIBLE);
        // btn_login and the switch to code login appear only in mode 0, the code-login button only
        // in mode 1, and the way back to password login in modes 1 and 2; btn_phone_reg is never
        // hidden.
        btn_login.setVisibility(m == 0 ? View.VISIBLE : View.GONE);
        btn_login_phone_code.setVisibility(m == 0 ? View.VISIBLE : View.GONE);
        btn_login_when_phone_code.setVisibility(m == 1 ? View.VISIBLE : View.GONE);
        btn_login_phone_no.setVisibility(m == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_login_phone_code:
                setMode(1);
                break;
            case R.id.btn_login_phone_no:
                setMode(0);
                break;
            case R.id.btn_find_pwd:
                startActivity(new Intent(mContext, FindPwdActivity.class));
                break;
            case R.id.tv_send_code:
                // phone() has already shown a toast when it returns null, so a blank number sends
                // no request.
                String phone = phone();
                if (phone != null) {
                    // state 1 register, 3 login (FindPwdActivity sends 2)
                    sendCode(phone, mode == 2 ? 1 : 3);
                }
                break;
            case R.id.btn_login:
                login("ExeUserLogin", UrlUtils.userLogin());
                break;
            case R.id.btn_login_when_phone_code:
                login("ExeUserCodeLogin", UrlUtils.userCodeLogin());
                break;
            case R.id.btn_phone_reg:
                // The first tap only switches to registration; a second tap, made while mode is 2,
                // sends it.
                if (mode == 2) {
                    login("ExeUserRegister", UrlUtils.userRegister());
                } else {
                    setMode(2);
                }
                break;
        }
    }

    /**
     * The trimmed phone, or null after a toast when it is blank.
     */
    private String phone() {
        // Spaces are trimmed before the blank check, so a number made only of spaces counts as
        // missing.
        String phone = et_phone.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号码");
            return null;
        }
        return phone;
    }

    private void sendCode(String phone, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("state", state);
        map.put("method", "ExeUserPhoneSmsSend");
        RequestParams requestParams = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.sendPhoneCode(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "sendCode") {
            @Override
            protected void success(String content) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                // On any code other than 200 the server's msg is shown and the link stays enabled,
                // so the user can try again at once.
                if (jsonObject.getIntValue("code") != 200) {
                    ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                    return;
                }
                ToastUtils.showToast(mContext, "验证码发送成功");
                // A disabled link cannot start a second countdown while one is running; MyHandler
                // enables it again when time runs out.
                tv_send_code.setEnabled(false);
                // The first tick comes after one second. From 60 the label shows 59s down to 0s,
                // and the tick after 0s restores the label, so the link stays blocked for about 61
                // seconds.
                myHandler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    /**
     * The answer's data is the user's UserInfoBean plus a "token".
     */
    private void login(String method, String url) {
        String phone = phone();
        if (phone == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Mode 0 sends phone and pwd, mode 1 sends phone and smscode, and mode 2 sends all three;
        // the password is sent as typed, while the code is trimmed.
        if (mode != 1) {
            map.put("pwd", et_pwd.getText().toString());
        }
        if (mode != 0) {
            map.put("smscode", et_code.getText().toString().trim());
        }
        map.put("method", method);
        RequestParams requestParams = StringUtil.convertParams2(map, mContext);
        RestClient.post(url, requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "login") {
            @Override
            protected void success(String content) {
                JSONObject data = JSONObject.parseObject(StringUtil.convertResultData(content, "login"));
                // When the converted data does not parse to an object, nothing is stored and the
                // user stays on this screen.
                if (data != null) {
                    UserInfoBean userInfoBean = data.toJavaObject(UserInfoBean.class);
                    // uid and token are kept under their own keys beside the whole bean; other
                    // screens, such as MagicBoxActivity, read Hawk.get("uid") directly.
                    Hawk.put("uid", userInfoBean.uid);
                    Hawk.put("token", data.getString("token"));
                    Hawk.put("userinfo", userInfoBean);
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return to it.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks so the handler does not update views after the activity is gone.
        myHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * The 60 s countdown on tv_send_code after a code was sent, as in FindPwdActivity.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers time by one and posts the next tick; the tick that finds time at 0
            // resets it to 60 and re-enables the link instead of posting again.
            if (time > 0) {
                time--;
                tv_send_code.setText(time + "s");
                sendEmptyMessageDelayed(1, 1000);
            } else {
                time = 60;
                tv_send_code.setText("发送验证码");
                tv_send_code.setEnabled(true);
            }
        }
    }
}
