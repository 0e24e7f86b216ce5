/*
 * Binds the rule text, take button and buy button of GreenStonePromotionActivity from its layout
 * and nulls them on unbind. A lookup throws if an id is missing or its view has the wrong class. A
 * second unbind throws because target is already null.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class GreenStonePromotionActivity_ViewBinding implements Unbinder {
  private GreenStonePromotionActivity target;

  public GreenStonePromotionActivity_ViewBinding(GreenStonePromotionActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GreenStonePromotionActivity_ViewBinding(GreenStonePromotionActivity target, View source) {
    this.target = target;

    target.tv_promotion_rule = Utils.findRequiredViewAsType(source, R.id.tv_promotion_rule, "field 'tv_promotion_rule'", TextView.class);
    target.iv_stone_take = Utils.findRequiredViewAsType(source, R.id.iv_stone_take, "field 'iv_stone_take'", ImageView.class);
    target.iv_stone_buy = Utils.findRequiredViewAsType(source, R.id.iv_stone_buy, "field 'iv_stone_buy'", ImageView.class);
  }

  @Override
  public void unbind() {
    GreenStonePromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_promotion_rule = null;
    target.iv_stone_take = null;
    target.iv_stone_buy = null;
  }
}
