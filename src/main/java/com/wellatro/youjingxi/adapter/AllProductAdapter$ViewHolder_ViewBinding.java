/*
 * Attaches an AllProductAdapter.ViewHolder to the four views of an inflated grid item and releases
 * them again. The constructor finds each view by id and stores it in the holder field of the same
 * name, and unbind nulls those fields.
 */
package com.wellatro.youjingxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class AllProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllProductAdapter.ViewHolder target;

  public AllProductAdapter$ViewHolder_ViewBinding(AllProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the quoted field.
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_shape = Utils.findRequiredViewAsType(source, R.id.tv_product_shape, "field 'tv_product_shape'", TextView.class);
  }

  @Override
  public void unbind() {
    AllProductAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_img = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_product_shape = null;
  }
}
