/*
 * Drives the phone login screen and the password recovery screen, checking the toast each action
 * raises, the session values stored in Hawk and the user rows in the test backend. Each test
 * starts on the login screen, types into fields by view id and waits for replies before asserting.
 * A finished login screen followed by a started MainActivity marks a successful sign-in.
 */
package com.wellatro.youjingxi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.FindPwdActivity;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.bean.UserInfoBean;

import org.junit.Test;

/** Log in and register, recover a password: LoginFromPhoneNewActivity and FindPwdActivity. */
public class LoginTest extends AccountTest {

    /**
     * Fills the phone field before tapping send, because the code is asked for whatever number the
     * field holds. It then waits for the success toast, so callers type the code only after the
     * request has completed.
     */
    private void sendCode(LoginFromPhoneNewActivity login, String phone) {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send_code);
        idle(() -> "验证码发送成功".equals(toast()));
    }

    @Test
    public void aNewPhoneRegistersAndIsSignedIn() {
        LoginFromPhoneNewActivity login = loginScreen();
        // With every field empty, login is refused on the screen itself, so the toast is read at
        // once without waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号码", toast());
        // The register button is tapped twice: here, before any code is sent, and again once the
        // code and password are filled in. The second tap is the one that finishes the screen.
        click(login, R.id.btn_phone_reg);
        sendCode(login, "13900000009");
        type(login, R.id.et_code, smsCode("13900000009"));
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_phone_reg);
        idle(login::isFinishing);
        // The new uid is whatever the backend assigned, so it is read back from Hawk and used to
        // find the created row. That row's token must equal the stored session token.
        String uid = Hawk.get("uid");
        assertEquals("13900000009", user(uid).getString("phone"));
        assertEquals(user(uid).getString("token"), Hawk.get("token"));
        assertEquals(uid, ((UserInfoBean) Hawk.get("userinfo")).uid);
        follow(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedAndTheRightCodeSignsIn() {
        LoginFromPhoneNewActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "000000");
        click(login, R.id.btn_login);
        idle(() -> "手机号或密码错误".equals(toast()));
        click(login, R.id.btn_login_phone_code);
        sendCode(login, "13800000001");
        // A code of x cannot match the issued one, so the login stays refused and no uid is
        // stored.
        type(login, R.id.et_code, "x");
        click(login, R.id.btn_login_when_phone_code);
        idle(() -> "验证码错误".equals(toast()));
        assertNull(Hawk.get("uid"));
        type(login, R.id.et_code, smsCode("13800000001"));
        click(login, R.id.btn_login_when_phone_code);
        idle(login::isFinishing);
        // The phone 13800000001 belongs to uid 10001 in the backend's data, the account the Mine
        // tests sign in as.
        assertEquals("10001", Hawk.get("uid"));
        follow(login, MainActivity.class);
    }

    @Test
    public void aRecoveredPasswordReplacesTheOldOne() {
        LoginFromPhoneNewActivity login = loginScreen();
        click(login, R.id.btn_find_pwd);
        FindPwdActivity find = follow(login, FindPwdActivity.class);
        type(find, R.id.et_phone, "13800000002");
        click(find, R.id.tv_send_code);
        idle(() -> "验证码发送成功".equals(toast()));
        type(find, R.id.et_code, smsCode("13800000002"));
        type(find, R.id.et_pwd, "newpass1");
        // The mismatched confirmation is caught on the screen, so its toast is checked without
        // waiting.
        type(find, R.id.et_pwd_again, "newpass2");
        click(find, R.id.btn_commit);
        assertEquals("两次密码输入不一致", toast());
        type(find, R.id.et_pwd_again, "newpass1");
        click(find, R.id.btn_commit);
        idle(find::isFinishing);
        assertEquals("找回密码成功", toast());

        // The login screen stays open under the finished recovery screen. The old password 654321
        // is now refused, and only newpass1 signs in, as 10002.
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        idle(() -> "手机号或密码错误".equals(toast()));
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_login);
        idle(login::isFinishing);
        assertTrue("10002".equals(Hawk.get("uid")));
    }
}
