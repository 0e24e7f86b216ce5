/*
 * Exercises the home fragment of the main screen. Its banner pager opens a different screen per
 * page and keeps showing its banners when a refresh is refused. Its top tiles open the welfare
 * screen or switch tabs. Its category tabs fill a product grid that pages by load-more pulls. A
 * failed first product page shows how paging resumes.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.CarActivity;
import com.wellatro.youjingxi.activity.FuliActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;

import org.junit.Test;

import backend.Backend;

/** The home tab's banners, its top tiles, its categories and their product grids. */
public class HomeTest extends ShopTest {

    @Test
    public void bannersOpenThePromotionTheCarPageAndWebPagesAndRefresh() {
        MainActivity main = main("10002");
        View home = main.mFragments[0].requireView();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // There are three banners of ad type 1, and the pager is read only after its adapter has
        // them all.
        idle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Each position leads somewhere different: page 0 opens the promotion at 9.9, page 1 opens
        // the car page, and page 2 opens the box rules web page.
        click(page(pager, 0));
        assertEquals("9.9", started(main, GreenStonePromotionActivity.class).getStringExtra("payprice"));
        click(page(pager, 1));
        started(main, CarActivity.class);
        click(page(pager, 2));
        assertTrue(follow(main, WebViewActivity.class).getIntent().getStringExtra("url").endsWith("page/magicBoxRule.html"));

        // The third banner is cloned so that the added row is a separate object. After a refresh
        // the pager should count 3 + 1 = 4.
        JSONObject ad = (JSONObject) backend.where("ads", "type", 1).getJSONObject(2).clone();
        backend.table("ads").add(ad);
        pull(home.findViewById(R.id.refreshLayout), true);
        idle(() -> pager.getAdapter().getCount() == 4);

        // refused banners and categories keep the ones shown, through another refresh
        backend.on("ExeSystemGGImg", r -> { throw new Backend.Refusal("暂无广告"); });
        backend.on("ExeGetClasstone", r -> { throw new Backend.Refusal("暂无分类"); });
        pull(home.findViewById(R.id.refreshLayout), true);
        Ui.idleUntil(() -> false, 1500); // the bar closes 1 s after a pull
        // A second refused refresh must also keep all 4 banners in place.
        pull(home.findViewById(R.id.refreshLayout), true);
        Ui.idleUntil(() -> false, 1000);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void topTilesOpenTheWelfareScreenAndTheMineTab() {
        MainActivity main = main("10002");
        View home = main.mFragments[0].requireView();
        // Both tiles load their images before they are shown, so the test waits for both.
        idle(() -> home.findViewById(R.id.iv_shop_top_1).isShown() && home.findViewById(R.id.iv_shop_top_2).isShown());
        click(home.findViewById(R.id.iv_shop_top_1));
        started(main, FuliActivity.class);
        click(home.findViewById(R.id.iv_shop_top_2));
        // The second tile switches the main screen to tab index 1 instead of starting another
        // activity.
        assertEquals(1, main.currentIndex);
    }

    @Test
    public void categoriesListTheirProductsPageByPage() {
        MainActivity main = main("10002");
        View home = main.mFragments[0].requireView();
        // Child 0 of the tabs view is the strip holding one view per category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        idle(() -> grid.getAdapter() != null);
        assertEquals("数码 | 家居 | 美妆", String.join(" | ", Ui.visibleTexts(tabs)));
        // The first page holds 10 products. One load-more pull adds the 11th, and a second pull
        // finds nothing left.
        assertEquals(10, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("无线蓝牙耳机 ￥199.00 50人想要", text(first, R.id.tv_product_name) + " " + text(first, R.id.tv_product_price) + " " + text(first, R.id.tv_want_num));

        ViewGroup refresh = home.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        idle(() -> grid.getAdapter().getItemCount() == 11);
        pull(refresh, false);
        idle(() -> "没有更多数据了".equals(toast()));

        // Category 2 has no products and shows tv_no. Category 1 has two products, and the first
        // of them is product 1012.
        click(tabs.getChildAt(2));
        idle(() -> home.findViewById(R.id.tv_no).isShown());
        click(tabs.getChildAt(1));
        idle(() -> grid.isShown() && grid.getAdapter().getItemCount() == 2);
        click(grid.getChildAt(0).findViewById(R.id.llt_product));
        assertEquals("1012", follow(main, ProductDetailActivity.class).getIntent().getStringExtra("productid"));
    }

    @Test
    public void aFailedFirstPageLeavesTheNextToLoad() {
        // With the product list down, the first page fails. A load-more pull after the operation
        // is restored yields 1 item, which matches 11 products less a first page of 10, so the
        // pull fetched the second page.
        Backend.Operation products = down("ExeGetmaliProductList");
        MainActivity main = main("10002");
        View home = main.mFragments[0].requireView();
        idle(() -> "网络请求失败，请稍后重试".equals(toast()));
        backend.on("ExeGetmaliProductList", products);
        pull(home.findViewById(R.id.refreshLayout), false);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        idle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
    }
}
