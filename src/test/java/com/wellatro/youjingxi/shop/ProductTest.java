/*
 * Opens a product's detail page from the home grid's first tile and checks its text, its
 * attributes and its HTML description. It then checks that the photo pager's dots follow a swipe
 * and that tapping a photo opens the gallery at that photo. Finally it checks both ways to buy:
 * through box 1, or directly via the order screen.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.ImagesActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.activity.ProductOrderActivity;

import org.junit.Test;

/** A product's detail page from the home grid, its photos, and its ways to buy. */
public class ProductTest extends ShopTest {

    @Test
    public void detailShowsTheProductItsPhotosAndItsWaysToBuy() {
        MainActivity main = main("10002");
        RecyclerView grid = main.mFragments[0].requireView().findViewById(R.id.recyclerview);
        idle(() -> grid.getAdapter() != null);
        click(grid.getChildAt(0).findViewById(R.id.llt_product));
        ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
        // The magic-buy price is loaded after the page opens, so the test waits for it before
        // reading the screen.
        idle(() -> screen(detail).contains("39.9魔力购"));
        assertTrue(screen(detail).contains("商品详情 | 无线蓝牙耳机 | ￥199.00 | 已售 10 | 39.9魔力购 | ￥199.00购买"));
        View page = detail.getWindow().getDecorView();
        // The expected text ends with a space because the attribute text itself does.
        assertEquals("优鲸喜自营 颜色:黑色 规格:标准版 ", text(page, R.id.tv_shop_name) + " " + text(page, R.id.tv_product_attr));
        WebView web = detail.findViewById(R.id.webview);
        // The description is loaded as HTML data through loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("品质保证"));

        ViewPager photos = detail.findViewById(R.id.viewpager);
        int other = 1 - photos.getCurrentItem(); // a swipe by hand moves the dot
        photos.setCurrentItem(other);
        ImageView dot = (ImageView) ((ViewGroup) detail.findViewById(R.id.llt_circle)).getChildAt(other);
        // With two photos, 1 − current flips between 0 and 1. The dot at the new position must
        // show the checked circle.
        assertEquals(R.mipmap.icon_circle_check, shadowOf(dot.getDrawable()).getCreatedFromResId());
        click(page(photos, 1));
        ImagesActivity images = follow(detail, ImagesActivity.class);
        ViewPager pages = images.findViewById(R.id.vp_images);
        assertEquals(2, pages.getAdapter().getCount());
        // Tapping photo 1 opens the gallery of both photos already at index 1.
        assertEquals(1, pages.getCurrentItem());

        click(detail, R.id.tv_buy_magic);
        // The magic buy opens box 1, while the direct buy opens the order screen for the same
        // product.
        assertEquals("1", started(detail, MagicBoxActivity.class).getStringExtra("boxid"));
        click(detail, R.id.tv_buy_direct);
        ProductOrderActivity order = follow(detail, ProductOrderActivity.class);
        assertTrue(screen(order).contains("无线蓝牙耳机"));
    }
}
