// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of ProductInBoxsActivity from a view tree: product name, price and image, a list
 * with its refresh layout, and the tv_no text view. unbind sets every one back to null. Every
 * lookup is required, so the layout must supply each id with a matching view type or construction
 * fails.
 */
public class ProductInBoxsActivity_ViewBinding implements Unbinder {
  private ProductInBoxsActivity target;

  @UiThread
  public ProductInBoxsActivity_ViewBinding(ProductInBoxsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInBoxsActivity_ViewBinding(ProductInBoxsActivity target, View source) {
    this.target = target;

    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    // The field listView (camel case) is fed from the id listview; the quoted field name is what
    // an error message would show.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    // tv_no is bound like the list, so the activity can switch between them without a null check.
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInBoxsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before the fields ensures the guard above trips on any repeated
    // unbind.
    this.target = null;

    target.tv_product_name = null;
    target.tv_product_price = null;
    target.listView = null;
    target.refreshLayout = null;
    target.iv_product_img = null;
    target.tv_no = null;
  }
}
