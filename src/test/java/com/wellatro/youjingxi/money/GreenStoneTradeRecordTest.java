/*
 * Checks the paged green-stone records and their three tabs: buys, opened boxes and recycled
 * items. Nine copies of the first trade row are added so the buy tab has one row more than a
 * ten-row page. A pull-up loads that row, and a further pull-up finds nothing more. The second
 * test shows that a pull-up still loads the next page when the first page came back empty.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.GreenStoneTradeRecordActivity;

import org.junit.Test;

/** The green-stone records, by tab, a page at a time. */
public class GreenStoneTradeRecordTest extends MoneyTest {

    /** Scrolls the list to its end and pulls it up there, which loads the next page. */
    private void pullUp(GreenStoneTradeRecordActivity records, ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        pull(records.findViewById(R.id.refreshLayout), false);
    }

    @Test
    public void eachTabListsItsRecordsUntilTheLastPage() {
        // i runs from 10 to 18, adding nine copies, each with its own createtime.
        for (int i = 10; i < 19; i++) {
            JSONObject row = (JSONObject) backend.table("stoneTrades").getJSONObject(0).clone();
            row.put("createtime", "2025-04-" + i + " 08:00:00");
            backend.table("stoneTrades").add(row);
        }
        GreenStoneBuyActivity buy = follow(mine("10001", R.id.llt_stone_green), GreenStoneBuyActivity.class);
        click(buy, R.id.topbar_tv_right);
        GreenStoneTradeRecordActivity records = follow(buy, GreenStoneTradeRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_record);
        // The first page holds ten rows.
        idle(() -> list.getCount() == 10 && screen(records).contains("+99"));
        pullUp(records, list);
        // The eleventh row arrives with the second page.
        idle(() -> list.getCount() == 11);
        pullUp(records, list);
        // A pull past the last page only gives a toast and leaves the count at 11.
        idle(() -> "没有更多数据了".equals(toast()));
        assertEquals(11, list.getCount());
        click(records, R.id.tv_open_box);
        // The open-box tab has two records, one of them -24.
        idle(() -> list.getCount() == 2 && screen(records).contains("-24"));
        click(records, R.id.tv_recycle);
        idle(() -> list.getCount() == 1 && screen(records).contains("回收商品 蓝牙耳机"));
        click(records, R.id.tv_buy);
        // Back on the buy tab, the list starts again from its first page of ten.
        idle(() -> list.getCount() == 10 && screen(records).contains("+99"));
        assertTrue(list.isShown());
    }

    @Test
    public void recordsAfterAnEmptyFirstPageAreLoadedMore() {
        // Keeps the first trade before emptying the table, so it can be added back later.
        Object trade = backend.table("stoneTrades").get(0);
        backend.table("stoneTrades").clear();
        GreenStoneBuyActivity buy = follow(mine("10001", R.id.llt_stone_green), GreenStoneBuyActivity.class);
        click(buy, R.id.topbar_tv_right);
        GreenStoneTradeRecordActivity records = follow(buy, GreenStoneTradeRecordActivity.class);
        idle(() -> records.findViewById(R.id.tv_no).isShown());
        // The table is refilled from the kept trade while the screen shows its empty view.
        moreThanAPage("stoneTrades", trade);
        pull(records.findViewById(R.id.refreshLayout), false);
        // The pull-up shows the +60 trade even though the first load was empty.
        idle(() -> screen(records).contains("+60"));
    }
}
