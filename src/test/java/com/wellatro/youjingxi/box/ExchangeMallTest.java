/*
 * Opens the exchange mall, fragment 3, first from the boxes tab and then from the magic tab's blue
 * stones, and pages through its goods grid.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.MainActivity;

import org.junit.Test;

/** The blue-stone exchange mall, tab 3, opened from 盒柜's 兑换 and 魔盒's blue stones, a page at a time. */
public class ExchangeMallTest extends BoxTest {

    @Test
    public void exchangeTapsShowTheMallsGoodsUntilTheLastPage() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        click(tab(main, R.id.tab_boxs, 4).findViewById(R.id.tv_stone_blue_exchange));
        assertEquals(3, main.currentIndex);
        View mall = main.mFragments[3].requireView();
        GridView grid = mall.findViewById(R.id.gridview);
        // The first page brings ten goods. The grid must also have laid out children before its
        // text is read.
        idle(() -> grid.getCount() == 10 && grid.getChildCount() > 0);
        assertTrue(shown(mall).startsWith("兑换商城 | 小鲸公仔 | 120 | 已兑换36份 | 蓝牙耳机"));

        // Scrolling to the last item and then pulling loads the next page, which adds two goods
        // for a total of twelve. A third pull finds no more goods and shows the no-more toast.
        grid.setSelection(grid.getCount() - 1);
        idle();
        pull(mall.findViewById(R.id.refreshLayout), false);
        idle(() -> grid.getCount() == 12);
        grid.setSelection(grid.getCount() - 1);
        idle();
        pull(mall.findViewById(R.id.refreshLayout), false);
        idle(() -> "没有更多数据了".equals(toast()));

        click(tab(main, R.id.tab_magic, 2).findViewById(R.id.tv_stone_blue));
        assertTrue(main.mFragments[3].isVisible() && grid.isShown());
    }
}
