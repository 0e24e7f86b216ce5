/*
 * Checks the magic-box hall tab: both stone balances, the paid box rows, the winners flipper, a
 * welcome dialog shown only once, and where each link leads. The welcome dialog is dismissed, then
 * the tabs are switched away and back. The dialog found afterwards must be the same instance, and
 * Hawk's welcome flag must read 1.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.RewardAllRecordActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.utils.UrlUtils;

import org.junit.Test;

/** The magic-box hall, tab 2, and its links (all winners among them). */
public class MagicHallTest extends BoxTest {

    @Test
    public void hallShowsBalancesBoxesWinnersAndLinks() {
        signIn("10001");
        MainActivity main = launch(MainActivity.class);
        View hall = tab(main, R.id.tab_magic, 2);
        // Two winners in the flipper mean the hall data has loaded.
        idle(() -> ((ViewFlipper) hall.findViewById(R.id.vf)).getChildCount() == 2);
        assertEquals("120", text(hall, R.id.tv_stone_green));
        assertEquals("30", text(hall, R.id.tv_stone_blue));
        assertTrue(hall.findViewById(R.id.iv_promotion).isShown());
        String boxes = shown(hall.findViewById(R.id.listview));
        // The hall lists the paid boxes priced in stones and leaves out the free box.
        assertTrue(boxes, boxes.contains("潮玩惊喜盒") && boxes.contains("10魔石") && boxes.contains("数码魔盒") && !boxes.contains("免费"));

        Dialog welcome = dialogWith(R.id.iv_play);
        assertTrue(welcome.isShowing());
        click(welcome.findViewById(R.id.iv_play));
        tab(main, R.id.tab_home, 0);
        tab(main, R.id.tab_magic, 2);
        // Coming back to the tab finds the same dialog object, not a new one.
        assertSame(welcome, dialogWith(R.id.iv_play));
        assertEquals("1", Hawk.get("welcome"));
        Ui.idleUntil(() -> false, 1000); // the winners came again, in place of the ones shown
        // After a second of idling the flipper still has two children, so the reloaded winners
        // replace the old ones instead of being added to them.
        assertEquals(2, ((ViewFlipper) hall.findViewById(R.id.vf)).getChildCount());

        clickRow((ListView) hall.findViewById(R.id.listview), "数码魔盒");
        // The picked row passes its box id, 2, as a string extra.
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("boxid"));
        click(hall.findViewById(R.id.tv_stone_green));
        assertEquals(GreenStoneBuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(hall.findViewById(R.id.tv_magic_rule));
        // The rule link starts a screen whose url extra is UrlUtils.magicBoxRule().
        assertEquals(UrlUtils.magicBoxRule(), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(hall.findViewById(R.id.tv_more));
        RewardAllRecordActivity winners = follow(main, RewardAllRecordActivity.class);
        idle(() -> screen(winners).contains("小鲸 开出了至尊款 游戏主机"));
        // The all-winners list shows the rarer draws but none of the 普通款 ones.
        assertTrue(screen(winners).contains("阿喜 开出了稀有款 蓝牙耳机") && !screen(winners).contains("普通款"));
        click(hall.findViewById(R.id.tv_stone_blue));
        // The blue-stone balance switches the main screen to index 3 instead of starting a new
        // screen.
        assertEquals(3, main.currentIndex);
    }
}
