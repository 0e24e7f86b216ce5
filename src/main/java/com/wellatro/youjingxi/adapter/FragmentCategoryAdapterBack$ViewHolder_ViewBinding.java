/*
 * Attaches a FragmentCategoryAdapterBack.ViewHolder to the ten views of an inflated box card and
 * releases them on unbind. The constructor looks each view up by id and stores it in the matching
 * holder field. unbind clears the same fields, so the holder no longer references the card's
 * views. A binding can be unbound only once.
 */
package com.wellatro.youjingxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class FragmentCategoryAdapterBack$ViewHolder_ViewBinding implements Unbinder {
  private FragmentCategoryAdapterBack.ViewHolder target;

  public FragmentCategoryAdapterBack$ViewHolder_ViewBinding(
      FragmentCategoryAdapterBack.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws at once with the quoted
    // field name, so the layout and the holder must change together.
    target.llt_product = Utils.findRequiredViewAsType(source, R.id.llt_product, "field 'llt_product'", LinearLayout.class);
    target.iv_product_img_0 = Utils.findRequiredViewAsType(source, R.id.iv_product_img_0, "field 'iv_product_img_0'", ImageView.class);
    target.iv_product_img_1 = Utils.findRequiredViewAsType(source, R.id.iv_product_img_1, "field 'iv_product_img_1'", ImageView.class);
    target.iv_product_img_2 = Utils.findRequiredViewAsType(source, R.id.iv_product_img_2, "field 'iv_product_img_2'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_want_num = Utils.findRequiredViewAsType(source, R.id.tv_want_num, "field 'tv_want_num'", TextView.class);
    target.tv_price_right = Utils.findRequiredViewAsType(source, R.id.tv_price_right, "field 'tv_price_right'", TextView.class);
    target.tv_join_num = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tv_join_num'", TextView.class);
    // rlt_product_img is the container whose width and height the adapter resets on every bind.
    target.rlt_product_img = Utils.findRequiredViewAsType(source, R.id.rlt_product_img, "field 'rlt_product_img'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCategoryAdapterBack.ViewHolder target = this.target;
    // Clearing target before the fields makes any further unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_product = null;
    target.iv_product_img_0 = null;
    target.iv_product_img_1 = null;
    target.iv_product_img_2 = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_want_num = null;
    target.tv_price_right = null;
    target.tv_join_num = null;
    target.rlt_product_img = null;
  }
}
