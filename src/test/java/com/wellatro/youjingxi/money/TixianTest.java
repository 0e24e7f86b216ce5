/*
 * Covers withdrawing from the income screen: choosing an amount, binding an account, and seeing
 * the balance drop. It also covers the records screen, which reads the backend's withdrawals
 * table, and WeChat's authorisation reply being stored on the signed-in user's row. The tixian
 * helper opens the withdraw screen and keeps the income screen in a field so a test can go back to
 * it.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.IncomeActivity;
import com.wellatro.youjingxi.activity.TixianActivity;
import com.wellatro.youjingxi.activity.TixianDetailActivity;
import com.wellatro.youjingxi.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Withdrawing from the income screen, the withdrawal records, WeChat's authorisation. */
public class TixianTest extends MoneyTest {

    /**
     * Set by tixian; back(income, tixian) needs it to return to the screen that opened withdrawal.
     */
    private IncomeActivity income;

    /**
     * Goes from the Mine entry to income, then taps the withdraw button and follows to the
     * withdraw screen.
     */
    private TixianActivity tixian(String uid) {
        income = follow(mine(uid, R.id.tv_income), IncomeActivity.class);
        click(income, R.id.tv_tx);
        return follow(income, TixianActivity.class);
    }

    @Test
    public void withdrawingAsksForAnAccountThenLowersTheBalance() {
        TixianActivity tixian = tixian("10001");
        // choiseBean stays null until the amounts load. User 10001 starts with 18.50, and 5 is the
        // amount chosen by default.
        idle(() -> tixian.choiseBean != null && screen(tixian).contains("￥18.50"));
        assertEquals("5", tixian.choiseBean.txmoney);
        // The first tap asks for a payout account. The second tap, after binding, sends the
        // request.
        click(tixian, R.id.btn_tx);
        bindAlipay(tixian);
        idle(() -> screen(tixian).contains("xj@example.com"));
        click(tixian, R.id.btn_tx);
        idle(() -> "申请提现成功".equals(toast()));
        back(income, tixian);
        // The balance drops by the chosen amount: 18.50 − 5 = 13.50.
        idle(() -> screen(income).contains("13.50"));
        assertEquals("13.50", user("10001").getString("balancemoney"));
        assertEquals("审核中", last("withdrawals").getString("remake"));
    }

    @Test
    public void noAmountIsRefusedAndTheRecordsShowThePastOnes() {
        // Changes fromtype on every amount row. The screen still lists 50元, but with no amount
        // chosen the withdraw tap is refused.
        backend.table("withdrawAmounts").forEach(a -> ((JSONObject) a).put("fromtype", 1));
        // The past withdrawals are set aside so the records screen first shows its empty view.
        // They are put back before a refresh pull, which must then list them.
        List<Object> past = new ArrayList<>(backend.table("withdrawals"));
        backend.table("withdrawals").clear();
        TixianActivity tixian = tixian("10002");
        idle(() -> screen(tixian).contains("50元"));
        click(tixian, R.id.btn_tx);
        assertEquals("请选择提现金额", toast());
        // A refused request leaves user 10002's balance at 0.00.
        assertEquals("0.00", user("10002").getString("balancemoney"));
        click(tixian, R.id.topbar_tv_right);
        TixianDetailActivity records = follow(tixian, TixianDetailActivity.class);
        idle(() -> records.findViewById(R.id.tv_no).isShown());
        backend.table("withdrawals").addAll(past);
        pull(records.findViewById(R.id.refreshLayout), true);
        idle(() -> screen(records).contains("提现成功 | 2025-04-20 08:00:00 | 5元"));
    }

    @Test
    public void weChatAuthorisationIsKeptForWithdrawal() {
        tixian("10002");
        // Builds the reply WeChat would send with auth code c1, then hands it to
        // WXEntryActivity.onResp directly.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        // The backend turns code c1 into openid wx_c1 and unionid un_wx_c1. Only the signed-in
        // user 10002 gets them; user 10001's openid stays null.
        idle(() -> "wx_c1".equals(user("10002").getString("openid")));
        assertEquals("un_wx_c1", user("10002").getString("unionid"));
        assertNull(user("10001").getString("openid"));
    }
}
