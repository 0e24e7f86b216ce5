/*
 * Attaches a FragmentCategoryAdapter.ViewHolder to five views of an inflated product card and
 * detaches them on unbind. The constructor stores each view found by id into the holder, including
 * llt_product, the layout that receives the card's click listener, and unbind nulls the same
 * fields.
 */
package com.wellatro.youjingxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class FragmentCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentCategoryAdapter.ViewHolder target;

  public FragmentCategoryAdapter$ViewHolder_ViewBinding(FragmentCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.llt_product = Utils.findRequiredViewAsType(source, R.id.llt_product, "field 'llt_product'", LinearLayout.class);
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_want_num = Utils.findRequiredViewAsType(source, R.id.tv_want_num, "field 'tv_want_num'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_product = null;
    target.iv_product_img = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_want_num = null;
  }
}
