/*
 * Checks the green-stone promotion for user 10002. Taking red packets is refused before joining.
 * Joining is paid by WeChat as package 7 for 100 yuan. Once it is paid, the buy button hides, the
 * balance reads 104, and three red packets exist, which the take screen then lists.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.TakeGreenStoneActivity;

import org.junit.Test;

/** The promotion, joined by a WeChat payment, then its red packets. */
public class GreenStonePromotionTest extends MoneyTest {

    @Test
    public void joiningByWeChatHidesBuyAndOpensTheRedPackets() throws Exception {
        GreenStonePromotionActivity promo = follow(mine("10002", R.id.tv_hb), GreenStonePromotionActivity.class);
        idle(() -> screen(promo).contains("活动规则"));
        click(promo, R.id.iv_stone_take);
        assertEquals("您还未参加次活动，请先参加活动！", toast());
        click(promo, R.id.iv_stone_buy);
        View sheet = popup(promo);
        // Waits for the sheet's countdown minutes to read 04 before checking the price.
        idle(() -> "04".equals(((TextView) sheet.findViewById(R.id.tv_time_m)).getText().toString()));
        assertEquals("支付100元", ((TextView) sheet.findViewById(R.id.tv_pay)).getText().toString());
        click(sheet.findViewById(R.id.rlt_wxpay));
        click(sheet.findViewById(R.id.tv_pay));
        idle(() -> "未安装微信，无法支付".equals(toast()));
        // The promotion is bought as package 7.
        assertEquals("7", last("payOrders").getString("packageid"));

        paid(last("payOrders"), promo);
        // The paid notice makes the screen hide its buy button.
        idle(() -> promo.findViewById(R.id.iv_stone_buy).getVisibility() == View.GONE);
        assertEquals("104", user("10002").getString("balance_integral"));
        assertEquals(3, backend.where("redPackets", "uid", "10002").size());
        click(promo, R.id.iv_stone_take);
        TakeGreenStoneActivity take = follow(promo, TakeGreenStoneActivity.class);
        // The take screen shows an amount of 15.00 yuan.
        idle(() -> screen(take).contains("15.00元"));
    }
}
