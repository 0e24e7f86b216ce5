/*
 * Checks green-stone buying. From the Mine tab a package must be picked before paying. Paying by
 * WeChat makes an unpaid order, and only the paid notice from MoneyTest.paid adds the package's 60
 * stones and closes the screen with result 2. When a box's shortfall is passed in as type 1,
 * paying needs no package and makes an unpaid order for the shortfall's stones, tied to the box
 * order.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Buying green stones, from the Mine tab or for a box's shortfall. */
public class GreenStoneBuyTest extends MoneyTest {

    @Test
    public void aPackagePaidByWeChatAddsItsStones() throws Exception {
        GreenStoneBuyActivity buy = follow(mine("10001", R.id.llt_stone_green), GreenStoneBuyActivity.class);
        idle(() -> ((TextView) buy.findViewById(R.id.tv_blance)).getText().toString().equals("120"));
        click(buy, R.id.tv_pay);
        // Paying without a package is refused with a toast.
        assertEquals("请选择充值金额", toast());
        clickRow((AdapterView<?>) buy.findViewById(R.id.gv_recharge), "60个魔石");
        click(buy, R.id.tv_pay);
        View sheet = popup(buy);
        click(sheet.findViewById(R.id.rlt_wxpay));
        click(sheet.findViewById(R.id.tv_pay));
        // Without WeChat installed the payment stops, but the order is already in the backend,
        // unpaid.
        idle(() -> "未安装微信，无法支付".equals(toast()));
        JSONObject order = last("payOrders");
        assertEquals("1", order.getString("packageid"));
        assertEquals(0, order.getIntValue("state"));
        // The stones stay at 120 until the order is paid.
        assertEquals("120", user("10001").getString("balance_integral"));

        paid(order, buy);
        // Result code 2 is the code the box screen in MagicBoxTest treats as stones bought.
        assertEquals(2, shadowOf(buy).getResultCode());
        assertTrue(buy.isFinishing());
        // 120 + 60 = 180.
        assertEquals("180", user("10001").getString("balance_integral"));
        assertEquals("60", last("stoneTrades").getString("msmoney"));
    }

    @Test
    public void aBoxShortfallMakesAnUnpaidOrderOfItsAmount() {
        signIn("10001");
        GreenStoneBuyBean shortfall = new GreenStoneBuyBean();
        shortfall.orderno = "B900001";
        shortfall.payrmb = "3";
        shortfall.paymoney = "30";
        shortfall.balance_integral = "120";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreenStoneBuyActivity.class)
                .putExtra("type", 1).putExtra("greenStone", shortfall);
        GreenStoneBuyActivity buy = launch(GreenStoneBuyActivity.class, intent);
        // No package is picked, because the shortfall sets the amount.
        click(buy, R.id.tv_pay);
        click(popup(buy).findViewById(R.id.tv_pay));
        // Alipay is unavailable in the test, yet the order has already been saved.
        idle(() -> "支付宝支付不可用".equals(toast()));
        JSONObject order = last("payOrders");
        // The order carries the box order number and the shortfall's 30 stones.
        assertEquals("B900001", order.getString("boxorderno"));
        assertEquals("30", order.getString("msmoney"));
        assertEquals(0, order.getIntValue("state"));
    }
}
