/*
 * Drives the free-box flow from start to finish against the test backend. A row on the main
 * screen's free tab opens FreeBoxActivity for box 3. That screen's round, open count, winners and
 * product odds are checked before a draw at zero price. The draw goes through the pay sheet into
 * BoxOpenActivity, and its result is handed back by hand so the box screen reloads its codes and
 * count. A second test takes the product request down and checks that no product grid is offered
 * without data.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.BoxOpenActivity;
import com.wellatro.youjingxi.activity.FreeBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.bean.RewardUserBean;

import org.junit.Test;

/** The free boxes tab and a free box: its round, products, odds, winners, guide, draw and codes. */
public class FreeBoxTest extends BoxTest {

    /**
     * Waits until the tab shows the free box by name, so callers never read rows before the list
     * has loaded.
     */
    private View freeTab(MainActivity main) {
        View free = tab(main, R.id.tab_free, 5);
        idle(() -> shown(free).contains("每日免费盒"));
        return free;
    }

    @Test
    public void freeTabListsFreeBoxes() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        View free = freeTab(main);
        assertEquals("0币", text(free, R.id.tv_my_gold));
        assertEquals("0件", text(free, R.id.tv_my_gift));
        // Only the suffix is checked, so the assertion does not depend on the date part of the
        // draw time.
        assertTrue(text(free, R.id.tv_open_reward_time).endsWith("20:00开奖"));
        String rows = shown(free.findViewById(R.id.listview));
        // The list holds free boxes only: the free-draw label appears and the paid box from the
        // magic hall does not.
        assertTrue(rows, rows.contains("免费抽") && !rows.contains("潮玩惊喜盒"));
        clickRow((ListView) free.findViewById(R.id.listview), "每日免费盒");
        // Tapping the row starts the next screen with the box id as a string extra, which is 3 for
        // the free box.
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("boxid"));
    }

    @Test
    public void allProductsWaitForTheBox() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        clickRow((ListView) freeTab(main).findViewById(R.id.listview), "每日免费盒");
        // With this request down, the box screen shows only the network failure toast that the
        // next step waits for.
        down("ExeGetBoxProductByID");
        FreeBoxActivity box = follow(main, FreeBoxActivity.class);
        idle(() -> "网络请求失败，请稍后重试".equals(toast()));
        click(box, R.id.tv_all_products);
        PopupWindow shown = shadowOf(box.getApplication()).getLatestPopupWindow();
        // The check passes if there is no popup at all or a popup without the grid, so it holds
        // either way the screen handles missing products.
        assertTrue(shown == null || shown.getContentView().findViewById(R.id.gridview) == null);
    }

    @Test
    public void freeBoxShowsItsRoundAndDrawsForFree() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        clickRow((ListView) freeTab(main).findViewById(R.id.listview), "每日免费盒");
        FreeBoxActivity box = follow(main, FreeBoxActivity.class);
        // Both the round label and the all-products hint must appear before anything else on the
        // screen is read.
        idle(() -> text(box, R.id.tv_term).equals("第12期") && screen(box).contains("点这里查看盒内全部商品"));
        assertTrue(text(box, R.id.tv_open_reward_time).endsWith("20:00开奖"));
        assertEquals("已开盒300次", text(box, R.id.tv_open_box_num));
        assertEquals("普通款", text(box, R.id.tv_product_shape));
        assertEquals("阿喜 开出了普通款 小鲸公仔", ((RewardUserBean) ((ListView) box.findViewById(R.id.lv_record)).getItemAtPosition(0)).noticeMsg);
        // There are no draw codes yet; the grid gains one after the draw below.
        assertEquals(0, ((GridView) box.findViewById(R.id.gv_code)).getCount());

        click(box, R.id.tv_all_products);
        View all = popup(box);
        assertEquals("概率95%", text(all, R.id.tv_pt_rate));
        assertEquals("概率5%", text(all, R.id.tv_xiyou_rate));
        assertEquals(3, ((GridView) all.findViewById(R.id.gridview)).getCount());
        // Switching to the rare filter narrows the grid from three products to one.
        click(all.findViewById(R.id.tv_xiyou));
        assertEquals(1, ((GridView) all.findViewById(R.id.gridview)).getCount());
        click(all.findViewById(R.id.iv_close));

        click(box, R.id.tv_qg);
        View sheet = popup(box);
        // The free box costs 0 and no coupon applies.
        assertEquals("0", text(sheet, R.id.tv_pay));
        assertEquals("无优惠券", text(sheet, R.id.tv_coupon_price));
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        click(sheet.findViewById(R.id.rlt_pay));
        BoxOpenActivity opened = follow(box, BoxOpenActivity.class);
        assertEquals(1, ((ListView) opened.findViewById(R.id.lv_record)).getCount());
        click(opened, R.id.tv_commit);
        // Robolectric does not deliver activity results by itself, so the opened screen's result,
        // code 1, is passed back to the box screen, which then refreshes.
        shadowOf(box).receiveResult(opened.getIntent(), 1, null);
        // Waits for the refresh to bring one code, 1200001, while the open count goes from 300 to
        // 301.
        idle(() -> ((GridView) box.findViewById(R.id.gv_code)).getCount() == 1);
        assertEquals("1200001", ((GridView) box.findViewById(R.id.gv_code)).getItemAtPosition(0));
        assertEquals("已开盒301次", text(box, R.id.tv_open_box_num));
        // The free draw leaves the user's green-stone balance at 120.
        assertEquals("120", user("10001").getString("balance_integral"));
    }
}
