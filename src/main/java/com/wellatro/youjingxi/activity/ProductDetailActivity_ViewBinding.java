// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up eleven views of ProductDetailActivity in a view tree: the refresh layout, the product
 * text fields, a web view, two buy actions, an image pager and a row of indicator circles. It
 * assigns each to the activity field of the same name. unbind reverses this by nulling every field
 * once. Any missing id or mismatched type makes the constructor throw an IllegalStateException, so
 * the layout must define all eleven.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view are found, as
    // long as setContentView ran first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // RefreshLayout is an interface type from the refresh library, so the cast check accepts any
    // view implementing it under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_product_sell_num, "field 'tv_product_sell_num'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // The WebView reference is only stored here; settings and loading are left to the activity.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_buy_direct = Utils.findRequiredViewAsType(source, R.id.tv_buy_direct, "field 'tv_buy_direct'", TextView.class);
    target.tv_buy_magic = Utils.findRequiredViewAsType(source, R.id.tv_buy_magic, "field 'tv_buy_magic'", TextView.class);
    target.tv_product_attr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'tv_product_attr'", TextView.class);
    // The field viewpager and the id viewpager share a name here, unlike the camel-case viewPager
    // fields of the order and box bindings.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llt_circle = Utils.findRequiredViewAsType(source, R.id.llt_circle, "field 'llt_circle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null the fields below are cleared through the local copy; a second unbind
    // throws instead of clearing twice.
    this.target = null;

    target.refreshLayout = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_product_sell_num = null;
    target.tv_shop_name = null;
    target.webview = null;
    target.tv_buy_direct = null;
    target.tv_buy_magic = null;
    target.tv_product_attr = null;
    target.viewpager = null;
    target.llt_circle = null;
  }
}
