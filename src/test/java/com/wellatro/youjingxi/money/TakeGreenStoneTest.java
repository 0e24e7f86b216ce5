/*
 * Drives the red-packet screens through Robolectric against the shared test backend, using the
 * MoneyTest helpers. One test reaches the packet screen through the promotion screen, takes a
 * packet and checks the dialog together with the backend rows that change. The other launches the
 * screen directly and unlocks a packet one video at a time. Both depend on packet rows already in
 * the backend, such as orders H400002 and H400003.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.TakeGreenStoneActivity;

import org.junit.Test;

/** Red packets taken or unlocked by watching rewarded videos. */
public class TakeGreenStoneTest extends MoneyTest {

    /**
     * Reads a dialog view's text. A missing id ends in a NullPointerException, so callers first
     * wait with idle until the view exists.
     */
    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has laid out a row, then clicks the action view of row 0. It then
     * checks that this view reads the expected label, for example 立即领取 to take a packet or 解锁 to
     * unlock one.
     */
    private void tap(ListView list, String action) {
        idle(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.tv_action));
        assertEquals(action, ((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString());
    }

    @Test
    public void aPacketAsksForAPayoutAccountThenIsPaidAfterTheVideo() {
        GreenStonePromotionActivity promo = follow(mine("10001", R.id.tv_hb), GreenStonePromotionActivity.class);
        // The take image is tapped only after the buy image stops being visible.
        idle(() -> promo.findViewById(R.id.iv_stone_buy).getVisibility() != View.VISIBLE);
        click(promo, R.id.iv_stone_take);
        TakeGreenStoneActivity take = follow(promo, TakeGreenStoneActivity.class);
        idle(() -> screen(take).contains("10.00元"));
        tap(take.findViewById(R.id.listview_1), "立即领取");
        // Taking a packet first asks for a payout account, as the test name says. Only after
        // bindAlipay does the unlock dialog appear.
        bindAlipay(take);
        idle(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_take_green_stone_state) != null);
        assertEquals("解锁红包成功", text(dialog(), R.id.tv_take_green_stone_state));
        // Being paid shows up in two tables: the packet row moves to state 3, and a withdrawal row
        // records its 10.00 amount to the bound account.
        assertEquals(3, backend.find("redPackets", "orderno", "H400002").getIntValue("state"));
        assertEquals("10.00", last("withdrawals").getString("txmoney"));
        assertEquals("xj@example.com", last("withdrawals").getString("account"));
        click(dialog().findViewById(R.id.tv_ok));
        // Closing the dialog should bring up the first list's empty view.
        idle(() -> take.findViewById(R.id.tv_no_1).isShown());
    }

    @Test
    public void unlockingCountsTheVideosWatched() {
        // isbank is set before signIn, and this test never calls bindAlipay.
        user("10001").put("isbank", 1);
        signIn("10001");
        TakeGreenStoneActivity take = launch(TakeGreenStoneActivity.class);
        click(take, R.id.llt_stone_2);
        tap(take.findViewById(R.id.listview_2), "解锁");
        idle(() -> dialog() != null && dialog().findViewById(R.id.tv_look_video) != null);
        // The counts imply three videos per packet: 1 watched with 2 left now, then 2 watched with
        // 1 left after one more.
        assertTrue(text(dialog(), R.id.tv_look_video_times).contains("当前已看视频1次，剩余2次"));
        click(dialog().findViewById(R.id.tv_look_video));
        idle(() -> dialog().findViewById(R.id.tv_take_green_stone_state) != null);
        assertEquals("解锁红包", text(dialog(), R.id.tv_take_green_stone_state));
        assertTrue(text(dialog(), R.id.tv_look_video_times).contains("当前已看视频2次，剩余1次"));
        // With one video still to go, the packet is not yet unlocked, and its row sits at state 2.
        assertEquals(2, backend.find("redPackets", "orderno", "H400003").getIntValue("state"));
    }
}
