/*
 * Attaches an ExchangeAdapter.ViewHolder to the image, name, exchange price and exchanged-count
 * views of an inflated item and releases them again. The constructor stores each view found by id
 * into the holder, and unbind nulls the same four fields.
 */
package com.wellatro.youjingxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class ExchangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeAdapter.ViewHolder target;

  public ExchangeAdapter$ViewHolder_ViewBinding(ExchangeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or a view of the wrong type throws, naming the quoted
    // field.
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_exchange_price = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price, "field 'tv_exchange_price'", TextView.class);
    target.tv_has_exchange_num = Utils.findRequiredViewAsType(source, R.id.tv_has_exchange_num, "field 'tv_has_exchange_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because it clears target and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_img = null;
    target.tv_product_name = null;
    target.tv_exchange_price = null;
    target.tv_has_exchange_num = null;
  }
}
