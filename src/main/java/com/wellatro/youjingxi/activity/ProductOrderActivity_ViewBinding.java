// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills fifteen ProductOrderActivity fields from a view tree. They cover the product summary
 * (image, name, attributes, totals, quantity), the order button, an address block with name,
 * phone, text, icon and a no-address label, and a remark input. unbind nulls all fifteen in the
 * same order. Each lookup is required and type-checked, so a layout lacking any id, or holding
 * another widget type under it, throws an IllegalStateException while the binding is built.
 */
public class ProductOrderActivity_ViewBinding implements Unbinder {
  private ProductOrderActivity target;

  @UiThread
  public ProductOrderActivity_ViewBinding(ProductOrderActivity target) {
    // Delegates with the decor view, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductOrderActivity_ViewBinding(ProductOrderActivity target, View source) {
    this.target = target;

    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_attr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'tv_product_attr'", TextView.class);
    target.tv_product_total_money = Utils.findRequiredViewAsType(source, R.id.tv_product_total_money, "field 'tv_product_total_money'", TextView.class);
    // This lookup is requested as TextView.class. The check passes for any TextView subclass under
    // et_buy_num, and EditText is one.
    target.et_buy_num = Utils.findRequiredViewAsType(source, R.id.et_buy_num, "field 'et_buy_num'", TextView.class);
    target.tv_product_actually_paid = Utils.findRequiredViewAsType(source, R.id.tv_product_actually_paid, "field 'tv_product_actually_paid'", TextView.class);
    target.tv_make_order = Utils.findRequiredViewAsType(source, R.id.tv_make_order, "field 'tv_make_order'", TextView.class);
    // rlt_address and llt_address are two separate containers of the address area; both are
    // required even if the activity shows only one at a time.
    target.rlt_address = Utils.findRequiredViewAsType(source, R.id.rlt_address, "field 'rlt_address'", RelativeLayout.class);
    target.llt_address = Utils.findRequiredViewAsType(source, R.id.llt_address, "field 'llt_address'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
    // tv_address_no is bound alongside the address fields, so the layout must carry it whether or
    // not an address exists.
    target.tv_address_no = Utils.findRequiredViewAsType(source, R.id.tv_address_no, "field 'tv_address_no'", TextView.class);
    // The remark is checked as an EditText, the only input in this binding requested with that
    // type.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws before touching any field.
    this.target = null;

    // The fields are cleared in the order they were bound, one assignment per looked-up view.
    target.iv_product_img = null;
    target.tv_product_name = null;
    target.tv_product_attr = null;
    target.tv_product_total_money = null;
    target.et_buy_num = null;
    target.tv_product_actually_paid = null;
    target.tv_make_order = null;
    target.rlt_address = null;
    target.llt_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.iv_address = null;
    target.tv_address_no = null;
    target.et_remark = null;
  }
}
