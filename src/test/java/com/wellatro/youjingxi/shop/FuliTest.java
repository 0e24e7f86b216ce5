/*
 * Opens the welfare screen from the promotion picture on the main screen's third fragment. It
 * checks that its two rows lead to the promotion screen with id 7 and to the web page of the box
 * purchase rules.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.FuliActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;

import org.junit.Test;

/** The welfare page from the box hall's promotion picture. */
public class FuliTest extends ShopTest {

    @Test
    public void welfareOffersOpenThePromotionAndTheirPages() {
        MainActivity main = main("10002");
        click(main, R.id.tab_magic);
        View promotion = main.mFragments[2].requireView().findViewById(R.id.iv_promotion);
        idle(promotion::isShown);
        click(promotion);
        FuliActivity fuli = follow(main, FuliActivity.class);
        ListView offers = fuli.findViewById(R.id.lv_record);
        // The welfare list holds exactly two offers.
        idle(() -> offers.getChildCount() == 2);
        assertTrue(screen(fuli).contains("福利"));
        // performItemClick calls the list's item listener with the row's position, just as a tap
        // on that row does.
        offers.performItemClick(offers.getChildAt(0), 0, 0);
        assertEquals("7", started(fuli, GreenStonePromotionActivity.class).getStringExtra("id"));
        offers.performItemClick(offers.getChildAt(1), 1, 0);
        assertTrue(started(fuli, WebViewActivity.class).getStringExtra("url").endsWith("page/magicBoxBuyRule.html"));
    }
}
