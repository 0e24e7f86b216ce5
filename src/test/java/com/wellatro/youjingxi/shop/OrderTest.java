/*
 * Follows a product order from its detail page through to payment. If the user has no address, the
 * order asks for one and receives it back as a result. Alipay is unavailable and WeChat is not
 * installed, so each leaves an unpaid order row. The second test then posts the provider's notify
 * to the backend, sends the app's WeChat pay broadcast, and checks the pay success page.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AddressEditActivity;
import com.wellatro.youjingxi.activity.PaySuccessActivity;
import com.wellatro.youjingxi.activity.ProductOrderActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Ordering a product from its detail page, the address it goes to, and paying for it. */
public class OrderTest extends ShopTest {

    /** Picks the pay channel on the order's pay sheet and pays. */
    private void pay(ProductOrderActivity order, int channel) {
        // Opens the pay sheet, picks the given channel's row in the popup, and taps pay.
        click(order, R.id.tv_make_order);
        click(inPopup(channel));
        click(popup().getContentView().findViewById(R.id.tv_pay));
    }

    @Test
    public void orderWithoutAddressAsksForOneAndAlipayLeavesItUnpaid() {
        ProductOrderActivity order = orderScreen("10002");
        click(order, R.id.tv_make_order);
        // Without an address, the order shows a toast and starts the edit screen for a result.
        assertEquals("您还没有收货地址，请填写收货地址", toast());
        AddressEditActivity edit = followForResult(order, AddressEditActivity.class);
        String[] address = {"王小明", "13900000003", "浙江省", "杭州市", "西湖区", "文三路1号"};
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_province, R.id.et_city, R.id.et_area, R.id.et_address};
        // fields and address are index-aligned: each value goes to the field at the same position.
        for (int i = 0; i < fields.length; i++) {
            type(edit, fields[i], address[i]);
        }
        click(edit, R.id.tv_commit);
        idle(edit::isFinishing);
        returnResult(order, edit);
        assertTrue(screen(order).contains("王小明 | 13900000003 | 浙江省杭州市西湖区文三路1号"));

        pay(order, R.id.rlt_alipay);
        // The Alipay attempt closes the order screen. The order row stays at state 0 and points at
        // the address that was just saved.
        idle(() -> "支付宝支付不可用".equals(toast()));
        assertTrue(order.isFinishing());
        JSONObject row = backend.where("orders", "uid", "10002").getJSONObject(0);
        assertEquals(0, row.getIntValue("state"));
        assertEquals("无线蓝牙耳机", row.getString("productname"));
        assertEquals(backend.find("addresses", "uid", "10002").getString("id"), row.getString("address_id"));
    }

    @Test
    public void weChatPaymentMadeGoodByTheProviderEndsOnThePaySuccessPage() throws Exception {
        addAddress("10002");
        ProductOrderActivity order = orderScreen("10002");
        idle(() -> screen(order).contains("广东省深圳市南山区科技园1栋"));
        pay(order, R.id.rlt_wxpay);
        // The WeChat refusal toast appears without any idle, yet an unpaid order row already
        // exists.
        assertEquals("未安装微信，无法支付", toast());
        JSONObject row = backend.where("orders", "uid", "10002").getJSONObject(0);
        assertEquals(0, row.getIntValue("state"));

        // Posts the form-encoded notify a pay provider would send for this order number. The
        // backend should answer 200, mark the row paid (state 1), and raise product 1001's sales
        // from 10 to 11.
        HttpURLConnection notify = (HttpURLConnection) new URL(backend.url() + "api/orderNotify").openConnection();
        notify.setDoOutput(true);
        notify.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = notify.getOutputStream()) {
            out.write(("orderno=" + row.getString("orderno")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, notify.getResponseCode());
        assertEquals(1, row.getIntValue("state"));
        assertEquals(11, backend.find("products", "productid", "1001").getIntValue("sale"));

        // The app's result listener receives this intent, and errCode 0 reports success.
        // setPackage keeps the broadcast inside the app.
        order.sendBroadcast(new Intent("wxpay").setPackage(order.getPackageName()).putExtra("errCode", 0).putExtra("payMessage", ""));
        idle();
        PaySuccessActivity success = followForResult(order, PaySuccessActivity.class);
        assertTrue(screen(success).contains("支付结果查询"));
        // The success page first shows its result query. After 6 seconds of main looper time, it
        // shows the paid message and a button to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen(success).contains("支付成功，点击返回"));
        click(success, R.id.tv_pay_result);
        returnResult(order, success);
        // Returning that result to the order screen produces the purchase success toast.
        assertEquals("商品购买成功，请到我的 我的订单 中查看!", toast());
    }
}
