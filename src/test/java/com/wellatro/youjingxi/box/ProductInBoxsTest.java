/*
 * Checks ProductInBoxsActivity, which lists the boxes that hold one product. The first test
 * reaches it from free box 3's product sheet and expects the two paid boxes holding 小鲸公仔, but not
 * the free box. The second test starts with product 999, which no box holds. It then adds more
 * than a page of boxes holding that product and pulls up to load them.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.FreeBoxActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.ProductInBoxsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The boxes that hold a product, opened from the free box's product sheet ("盒内商品", extra productid). */
public class ProductInBoxsTest extends BoxTest {

    @Test
    public void listsThePaidBoxesHoldingTheProduct() {
        signIn("10001");
        FreeBoxActivity free = launch(FreeBoxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeBoxActivity.class).putExtra("boxid", "3"));
        idle(() -> text(free, R.id.tv_product_name).equals("小鲸公仔"));
        click(free, R.id.tv_product_detail);
        idle(() -> text(popup(free), R.id.tv_product_name).equals("小鲸公仔"));
        click(popup(free).findViewById(R.id.tv_product_in_box));
        ProductInBoxsActivity boxes = follow(free, ProductInBoxsActivity.class);
        idle(() -> text(boxes, R.id.tv_product_name).equals("小鲸公仔"));
        // Here the price shows without decimals.
        assertEquals("￥39", text(boxes, R.id.tv_product_price));
        String rows = shown(boxes.findViewById(R.id.listview));
        assertTrue(rows, rows.contains("潮玩惊喜盒") && rows.contains("数码魔盒") && !rows.contains("每日免费盒"));
        clickRow((ListView) boxes.findViewById(R.id.listview), "数码魔盒");
        // The magic box screen receives the picked box's id, 2.
        assertEquals("2", follow(boxes, MagicBoxActivity.class).getIntent().getStringExtra("boxid"));
    }

    @Test
    public void boxesAfterAnEmptyFirstPageAreLoadedMore() {
        signIn("10001");
        ProductInBoxsActivity boxes = launch(ProductInBoxsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductInBoxsActivity.class).putExtra("productid", "999"));
        // Since no box holds product 999, the empty view shows.
        idle(() -> boxes.findViewById(R.id.tv_no).isShown());
        // A copy of the first box, given product 999 so that it now holds it.
        JSONObject box = (JSONObject) backend.table("boxes").getJSONObject(0).clone();
        box.put("products", new JSONArray().fluentAdd(new JSONObject().fluentPut("productid", "999").fluentPut("productname", "台灯")));
        moreThanAPage("boxes", box);
        // Pulling up loads the next page even though the first page came back empty.
        pull(boxes.findViewById(R.id.refreshLayout), false);
        idle(() -> shown(boxes.findViewById(R.id.listview)).contains("潮玩惊喜盒"));
    }
}
