/*
 * Covers paid draws in a magic box bought with green stones. openBox reaches the box from the hall
 * tab, pay walks through the pay sheet, and accept takes the opened products and returns their
 * result, so a test calls them in that order. One test spends stones on a one-shot with a 4-off
 * coupon and then a five-shot, and checks the balance, boxes, winners and records. The other
 * starts short of stones, goes through GreenStoneBuyActivity and finishes the draw once the
 * balance is topped up.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.BoxOpenActivity;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.GreenStoneTradeRecordActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;

import org.junit.Test;

/** A magic box from the hall, its product, one shot and five shots in the green-stone records, and the green stones running short. */
public class MagicBoxTest extends BoxTest {

    private MagicBoxActivity openBox(String name) {
        backend.table("giftCoupons").clear(); // no new-user coupons this time
        MainActivity main = launch(MainActivity.class);
        View hall = tab(main, R.id.tab_magic, 2);
        clickRow((ListView) hall.findViewById(R.id.listview), name);
        MagicBoxActivity box = follow(main, MagicBoxActivity.class);
        // The open-count label appearing is the sign that the box data has loaded.
        idle(() -> text(box, R.id.tv_open_box_num).startsWith("已开盒"));
        return box;
    }

    /** Taps a shot button, checks the pay sheet's price, coupon and amount, agrees and pays. */
    private void pay(MagicBoxActivity box, int shot, String price, String coupon, String amount) {
        // shot is the view id of the one-shot or five-shot button.
        click(box, shot);
        View sheet = popup(box);
        assertEquals(price, text(sheet, R.id.tv_magic_box_price));
        assertEquals(coupon, text(sheet, R.id.tv_coupon_price));
        assertEquals(amount, text(sheet, R.id.tv_pay));
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        click(sheet.findViewById(R.id.rlt_pay));
    }

    /**
     * Checks that the opened screen lists the given number of products, commits, and hands result
     * code 1 back to the box screen so it reloads.
     */
    private BoxOpenActivity accept(MagicBoxActivity box, int products) {
        BoxOpenActivity opened = follow(box, BoxOpenActivity.class);
        assertEquals(products, ((ListView) opened.findViewById(R.id.lv_record)).getAdapter().getCount());
        click(opened, R.id.tv_commit);
        shadowOf(box).receiveResult(opened.getIntent(), 1, null);
        idle();
        return opened;
    }

    @Test
    public void shotsTakeGreenStonesAndGiveProducts() {
        signIn("10001");
        // Gives user 10001 a 4.0 coupon in state 1 for box 0, which the one-shot below uses.
        add("coupons", "10001", "volumeid", "901", "volumename", "满10减4", "ms_volumemoney", 4.0, "state", 1, "boxid", "0");
        MagicBoxActivity box = openBox("潮玩惊喜盒");
        assertEquals("120", text(box, R.id.tv_stone_green));
        assertEquals("已开盒128次", text(box, R.id.tv_open_box_num));
        click(box, R.id.tv_product_detail);
        ProductDetailActivity product = follow(box, ProductDetailActivity.class);
        idle(() -> text(product, R.id.tv_product_name).equals("小鲸公仔"));
        assertEquals("￥39.00", text(product, R.id.tv_product_price));

        // One shot costs 10; the 4.0 coupon leaves 6 to pay.
        pay(box, R.id.llt_one_shot, "10", "4.0", "6");
        BoxOpenActivity opened = accept(box, 1);
        assertTrue(screen(opened).contains("￥"));
        // 120 - 6 = 114 stones left.
        assertEquals("114", user("10001").getString("balance_integral"));
        // Using the coupon moves its state from 1 to 2.
        assertEquals(2, backend.find("coupons", "volumeid", "901").getIntValue("state"));
        idle(() -> text(box, R.id.tv_open_box_num).equals("已开盒129次") && text(box, R.id.tv_stone_green).equals("114"));

        // Five shots cost 50; a 3.0 coupon leaves 47, and 114 - 47 = 67.
        pay(box, R.id.llt_five_shot, "50", "3.0", "47");
        accept(box, 5);
        assertEquals("67", user("10001").getString("balance_integral"));
        // One product from the first draw and five from the second make six boxes for the user.
        assertEquals(6, backend.where("userBoxes", "uid", "10001").size());
        // After these draws the winners table holds nine rows.
        assertEquals(9, backend.table("winners").size());
        // 128 + 1 + 5 = 134 opens.
        idle(() -> text(box, R.id.tv_open_box_num).equals("已开盒134次") && text(box, R.id.tv_stone_green).equals("67"));
        GreenStoneTradeRecordActivity records = launch(GreenStoneTradeRecordActivity.class);
        click(records, R.id.tv_open_box);
        // The open-box tab lists four records, including the two payments of -47 and -6.
        idle(() -> ((ListView) records.findViewById(R.id.lv_record)).getCount() == 4);
        assertTrue(screen(records).contains("-47") && screen(records).contains("-6"));
    }

    @Test
    public void shortStonesOpenTheBoxOnceBought() {
        signIn("10002");
        MagicBoxActivity box = openBox("潮玩惊喜盒");
        // User 10002 has 5 stones and no coupon, so the price of 10 cannot be paid and the box
        // screen starts the buy screen instead of a draw.
        pay(box, R.id.llt_one_shot, "10", "无优惠券", "10");
        Intent buy = shadowOf(box).getNextStartedActivity();
        assertEquals(GreenStoneBuyActivity.class.getName(), buy.getComponent().getClassName());
        // Type 1 marks the buy screen as covering a box's shortfall.
        assertEquals(1, buy.getIntExtra("type", 0));
        GreenStoneBuyBean shortfall = (GreenStoneBuyBean) buy.getSerializableExtra("greenStone");
        // The shortfall bean carries 5 stones to pay and the 5 already in the balance.
        assertEquals("5", shortfall.paymoney);
        assertEquals("5", shortfall.balance_integral);
        assertEquals("5", user("10002").getString("balance_integral"));
        // No box is drawn while the stones are short.
        assertTrue(backend.where("userBoxes", "uid", "10002").isEmpty());
        GreenStoneBuyActivity packages = launch(GreenStoneBuyActivity.class, buy);
        assertTrue(packages.findViewById(R.id.llt_balance_not_enough).isShown());
        // The recharge grid offers every package in the backend.
        assertEquals(backend.table("packages").size(), ((AdapterView<?>) packages.findViewById(R.id.gv_recharge)).getCount());

        user("10002").put("balance_integral", "10"); // the stones the payment bought
        // Result code 2 with the shortfall bean makes the box screen draw the box under the
        // shortfall's order number, which the last assertion checks.
        shadowOf(box).receiveResult(buy, 2, new Intent().putExtra("greenStone", shortfall));
        idle();
        accept(box, 1);
        // The 10 stones less the price of 10 leaves 0.
        assertEquals("0", user("10002").getString("balance_integral"));
        assertEquals(shortfall.orderno, backend.where("userBoxes", "uid", "10002").getJSONObject(0).getString("orderno"));
    }
}
