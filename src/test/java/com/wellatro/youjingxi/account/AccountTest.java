package com.wellatro.youjingxi.account;

import static org.junit.Assert.fail;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.StartActivity;
import com.wellatro.youjingxi.bean.ButtonBean;

import org.robolectric.RuntimeEnvironment;

/** Steps of the account jobs: the way to the login screen and to the Mine tab, the menu, the SMS a phone gets. */
abstract class AccountTest extends AppTest {

    /** From the launcher (privacy terms agreed before) to the Mine tab, which sends a signed-out user to log in. */
    LoginFromPhoneNewActivity loginScreen() {
        Hawk.put("isFirst", "1");
        StartActivity start = launch(StartActivity.class);
        idle(start::isFinishing);
        MainActivity main = follow(start, MainActivity.class);
        click(main, R.id.tab_mine);
        return follow(main, LoginFromPhoneNewActivity.class);
    }

    /** The main screen on the Mine tab of the signed-in user, once profile, counters and menu have arrived. */
    MainActivity mine(String uid) {
        signIn(uid);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        ListView menu = main.findViewById(R.id.lv_btn);
        idle(() -> menu.getAdapter() != null && text(main, R.id.tv_share_code).endsWith(uid)
                && text(main, R.id.tv_stone_green_num).length() > 0);
        return main;
    }

    /** Taps the Mine tab's menu row of that name. */
    void menu(MainActivity main, String name) {
        ListView list = main.findViewById(R.id.lv_btn);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((ButtonBean) list.getItemAtPosition(i)).btnname)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("no menu row " + name);
    }

    /** The last code the backend "sent" to the phone. */
    String smsCode(String phone) {
        JSONObject last = null;
        for (Object sms : backend.where("smsCodes", "phone", phone)) {
            last = (JSONObject) sms;
        }
        return last.getString("code");
    }

    String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
