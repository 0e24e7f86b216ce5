package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AccountBindActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.PaySuccessActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** Steps the green-stone, red-packet, income and withdrawal tests share. */
abstract class MoneyTest extends AppTest {

    /** Signs the user in, opens the main screen's Mine tab and taps the view; returns the main screen. */
    MainActivity mine(String uid, int view) {
        signIn(uid);
        MainActivity main = launch(MainActivity.class);
        idle(() -> Hawk.get("active") != null);
        click(main, R.id.tab_mine);
        click(main.mFragments[1].requireView().findViewById(view));
        return main;
    }

    JSONObject last(String table) {
        return backend.table(table).getJSONObject(backend.table(table).size() - 1);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** Binds 小鲸's Alipay account on the AccountBindActivity that the screen started, and hands the result back to it. */
    void bindAlipay(Activity from) {
        AccountBindActivity bind = follow(from, AccountBindActivity.class);
        type(bind, R.id.et_alipay_name, "小鲸");
        type(bind, R.id.et_alipay_account, "xj@example.com");
        click(bind, R.id.btn_alipay_bind);
        idle(bind::isFinishing);
        back(from, bind);
    }

    /** What the payment provider and WeChat do once the order is paid: the server's notice, then the app's result. */
    void paid(JSONObject order, Activity payer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "pay/rmbNotify").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("orderno=" + order.getString("orderno")).getBytes());
        }
        assertEquals(200, c.getResponseCode());
        payer.sendBroadcast(new Intent("wxpay").setPackage(payer.getPackageName()).putExtra("errCode", 0));
        idle();
        PaySuccessActivity done = follow(payer, PaySuccessActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(done, R.id.tv_pay_result);
        back(payer, done);
    }
}
