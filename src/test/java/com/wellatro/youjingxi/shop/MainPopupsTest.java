/*
 * Checks the dialogs the main screen shows on launch according to backend data: the new-player
 * entry by join state, gift coupons issued once per new user, and the announcement shown only when
 * it has text. It also follows the car entry to its records screen. Each scenario relaunches
 * through main, so backend changes made between launches take effect.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.CarActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;

import org.junit.Test;

/** The main screen's server-driven popups and its car entry. */
public class MainPopupsTest extends ShopTest {

    @Test
    public void newPlayerOpensTheBoxOrThePromotionByJoinState() {
        MainActivity main = main("10001");
        // At the default join state, user 10001 gets the new-player dialog, and its picture opens
        // box 1.
        click(inDialog(R.id.iv_new_player));
        assertEquals("1", started(main, MagicBoxActivity.class).getStringExtra("boxid"));

        // With joinState 1 the dialog changes. Its OK button opens the promotion with id 7 at 9.9
        // instead.
        backend.find("users", "uid", "10001").put("joinState", 1);
        main = main("10001");
        click(inDialog(R.id.tv_ok));
        Intent promotion = started(main, GreenStonePromotionActivity.class);
        assertEquals("7 9.9", promotion.getStringExtra("id") + " " + promotion.getStringExtra("payprice"));
    }

    @Test
    public void newUserGetsTheGiftCouponsOnce() {
        MainActivity main = main("10002");
        View use = inDialog(R.id.tv_use);
        assertTrue(texts(use).contains("恭喜获得价值15.00元优惠券"));
        assertTrue(texts(use).contains("新人开盒券"));
        // The gift dialog lists coupons worth 15.00 and has already written 2 coupon rows for user
        // 10002. Its use button switches to tab index 1.
        assertEquals(2, backend.where("coupons", "uid", "10002").size());
        click(use);
        assertEquals(1, main.currentIndex);

        // A second launch shows no gift dialog and adds no rows, so the coupons are issued once.
        main("10002");
        assertNull(shown(R.id.tv_use));
        assertEquals(2, backend.where("coupons", "uid", "10002").size());
    }

    @Test
    public void launchShowsTheAnnouncementUnlessItIsBlank() {
        main("10002");
        View ok = inDialog(R.id.tv_left);
        // The announcement shows the type-1 system message between its title and its 我知道了 button.
        assertTrue(texts(ok).contains("系统公告 | " + backend.find("systemMsgs", "type", 1).getString("msg") + " | 我知道了"));
        click(ok);
        assertNull(shown(R.id.tv_left));

        // With an empty message, the next launch shows no announcement at all.
        backend.find("systemMsgs", "type", 1).put("msg", "");
        main("10002");
        assertNull(shown(R.id.tv_left));
    }

    @Test
    public void carEntryOpensTheScrollingRecords() {
        MainActivity main = main("10002");
        click(main, R.id.iv_car);
        CarActivity car = follow(main, CarActivity.class);
        RecyclerView records = car.findViewById(R.id.recyclerview);
        idle(() -> records.getAdapter() != null);
        // The car screen shows its rule text and the scrolled prize records.
        assertTrue(screen(car).contains("活动规则：每日开盒满3次即可参与汽车大奖抽取，每周日开奖。"));
        assertTrue(screen(car).contains("抽中了 新能源汽车一辆"));
    }
}
