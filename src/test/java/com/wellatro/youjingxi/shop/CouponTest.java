/*
 * Opens the coupon screen in two modes. From the Mine tab, it lists coupons by state (unused,
 * used, expired) and pages through them. With box extras, it acts as a picker that returns one
 * usable coupon. A further test takes the list operation down for the first load to show how
 * paging resumes.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.CouponActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.bean.CouponBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The user's coupons by state from the Mine tab, and the box coupons a box purchase may use. */
public class CouponTest extends ShopTest {

    @Test
    public void mineListsUnusedUsedAndExpiredCoupons() {
        MainActivity main = main("10001");
        click(main, R.id.tab_mine);
        // Fragment 1 is the Mine fragment once tab_mine is selected; its llt_coupon opens the
        // coupons.
        click(main.mFragments[1].requireView().findViewById(R.id.llt_coupon));
        CouponActivity coupons = follow(main, CouponActivity.class);
        ListView unused = coupons.findViewById(R.id.listview_1);
        // User 10001 has four unused coupons.
        idle(() -> unused.getChildCount() == 4);
        assertTrue(screen(coupons).contains("满100减10购物券 | 有效期至2030-12-31 | 10.0元"));
        // A load-more pull after a full first page brings nothing more, so the screen shows its
        // no-more-data toast.
        pull(coupons.findViewById(R.id.refreshLayout), false);
        idle(() -> "没有更多数据了".equals(toast()));

        // llt_coupon_2 and llt_coupon_3 switch the list to used and then expired coupons.
        click(coupons, R.id.llt_coupon_2);
        assertTrue(screen(coupons).contains("满50减5购物券"));
        click(coupons, R.id.llt_coupon_3);
        assertTrue(screen(coupons).contains("开盒立减券 | 有效期至2024-01-31 | 2.0元"));
    }

    @Test
    public void aFailedFirstPageLeavesTheNextToLoad() {
        moreThanAPage("coupons", backend.table("coupons").get(0));
        // down takes the list operation offline and returns it, so the screen's first load fails
        // with the network toast. Putting the operation back and loading more must still bring
        // rows in.
        Backend.Operation coupons = down("ExeGetUserVolumeList");
        MainActivity main = main("10001");
        click(main, R.id.tab_mine);
        click(main.mFragments[1].requireView().findViewById(R.id.llt_coupon));
        CouponActivity screen = follow(main, CouponActivity.class);
        idle(() -> "网络请求失败，请稍后重试".equals(toast()));
        backend.on("ExeGetUserVolumeList", coupons);
        pull(screen.findViewById(R.id.refreshLayout), false);
        ListView unused = screen.findViewById(R.id.listview_1);
        idle(() -> unused.getAdapter() != null && unused.getChildCount() > 0);
    }

    @Test
    public void boxPurchasePicksAUsableBoxCoupon() {
        signIn("10001");
        // Opening with boxid 1, paytype 1 and mine 0 makes the screen a picker of coupons usable
        // for that box. Only one coupon qualifies here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("boxid", "1").putExtra("paytype", 1).putExtra("mine", 0);
        CouponActivity coupons = launch(CouponActivity.class, intent);
        ListView usable = coupons.findViewById(R.id.listview_1);
        idle(() -> usable.getChildCount() == 1);
        click(usable.getChildAt(0));
        // Tapping a row ends the picker with result code 1, and the chosen coupon (volumeid 2) is
        // set as the serialised extra.
        assertTrue(coupons.isFinishing());
        assertEquals(1, shadowOf(coupons).getResultCode());
        assertEquals("2", ((CouponBean) shadowOf(coupons).getResultIntent().getSerializableExtra("coupon")).volumeid);
    }
}
