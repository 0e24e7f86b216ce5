/*
 * Tests the box assets tab, fragment 4 of MainActivity: its balances and per-state box counts, its
 * links into MyBoxsActivity and ExchangeRecordActivity, and the sign-in redirect when no user is
 * stored. Box rows are added to the backend for 10001 before launch. The list tests clear a table
 * after keeping one row, wait for the empty view, then refill the table and pull for more.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.youjingxi.R;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.activity.ExchangeRecordActivity;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MyBoxsActivity;

import org.junit.Test;

/** The box assets tab, tab 4, and its blue-stone records (the exchanges, by their three states). */
public class BoxAssetsTest extends BoxTest {

    /**
     * The green balance of 120 appears only after the tab's data has loaded, so callers read the
     * other fields after this wait.
     */
    private View boxsTab(MainActivity main) {
        View boxs = tab(main, R.id.tab_boxs, 4);
        idle(() -> text(boxs, R.id.tv_stone_green_num).equals("120"));
        return boxs;
    }

    @Test
    public void balancesAndCountsOpenMyBoxesOnTheirTab() {
        signIn("10001");
        // Adds one box per entry: state 3 twice and states 1, 4 and 2 once each. One counter must
        // therefore show 2 and the other three show 1.
        int[] states = {1, 3, 3, 4, 2};
        for (int i = 0; i < states.length; i++) {
            add("userBoxes", "10001", "boxid", "1", "productid", "" + (i + 1), "productname", "奖品" + i, "unitprice", "39", "boxtype", 1, "state", states[i]);
        }
        MainActivity main = launch(MainActivity.class);
        View boxs = boxsTab(main);
        idle(() -> text(boxs, R.id.tv_shouhuo).equals("2"));
        assertEquals("30", text(boxs, R.id.tv_stone_blue_num));
        assertEquals("1", text(boxs, R.id.tv_tihuo));
        assertEquals("1", text(boxs, R.id.tv_done));
        assertEquals("1", text(boxs, R.id.tv_recycle));
        click(boxs.findViewById(R.id.llt_shouhuo));
        MyBoxsActivity mine = follow(main, MyBoxsActivity.class);
        // Page 1 of MyBoxsActivity must list prizes 1 and 2, the two state-3 boxes, and not prize
        // 0, whose state is 1.
        View page = mine.mFragmentList.get(1).requireView();
        idle(() -> shown(page).contains("奖品2"));
        assertTrue(shown(page).contains("奖品1") && !shown(page).contains("奖品0"));
    }

    @Test
    public void boxesAfterAnEmptyFirstPageAreLoadedMore() {
        signIn("10001");
        Object box = backend.table("boxes").get(0);
        backend.table("boxes").clear();
        MainActivity main = launch(MainActivity.class);
        View boxs = boxsTab(main);
        idle(() -> boxs.findViewById(R.id.tv_no).isShown());
        moreThanAPage("boxes", box);
        pull((ViewGroup) boxs, false); // the tab is its refresh layout
        idle(() -> shown(boxs.findViewById(R.id.listview)).contains("潮玩惊喜盒"));
    }

    @Test
    public void signedOutUserIsSentToLogIn() {
        // Marks the privacy popup as agreed without signing in. Tapping the boxes tab then sends
        // the user to log in, while the tab index still moves to 4.
        Hawk.put("isFirst", "1");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_boxs);
        follow(main, LoginFromPhoneNewActivity.class);
        assertEquals(4, main.currentIndex);
    }

    @Test
    public void blueStoneRecordsShowExchangesByState() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        click(boxsTab(main).findViewById(R.id.tv_stone_blue_record));
        ExchangeRecordActivity records = follow(main, ExchangeRecordActivity.class);
        idle(() -> screen(records).contains("保温杯"));
        // The records open on one state. Each state button then swaps the list, so only that
        // state's exchanges show.
        assertTrue(screen(records).contains("待发货") && !screen(records).contains("香薰礼盒"));
        click(records, R.id.tv_fahuo_has);
        idle(() -> screen(records).contains("香薰礼盒"));
        assertTrue(screen(records).contains("已发货") && !screen(records).contains("保温杯"));
        click(records, R.id.tv_fahuo_done);
        idle(() -> screen(records).contains("小鲸公仔") && !screen(records).contains("香薰礼盒"));
    }

    @Test
    public void exchangesAfterAnEmptyFirstPageAreLoadedMore() {
        signIn("10001");
        // Keeps one exchange before emptying the table, so it can be refilled past a page once the
        // empty view is up.
        Object exchange = backend.table("exchanges").get(0);
        backend.table("exchanges").clear();
        MainActivity main = launch(MainActivity.class);
        click(boxsTab(main).findViewById(R.id.tv_stone_blue_record));
        ExchangeRecordActivity records = follow(main, ExchangeRecordActivity.class);
        idle(() -> records.findViewById(R.id.tv_no).isShown());
        moreThanAPage("exchanges", exchange);
        pull(records.findViewById(R.id.refreshLayout), false);
        idle(() -> screen(records).contains("保温杯"));
    }
}
