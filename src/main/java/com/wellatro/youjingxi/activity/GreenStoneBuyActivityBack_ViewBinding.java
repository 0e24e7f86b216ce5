/*
 * Binds the views of a purchase layout into the fields of GreenStoneBuyActivityBack and later
 * clears them. The constructor looks up each view by id under a root view and stores it in the
 * matching field of the target. unbind drops the target and nulls every field the constructor set.
 * The binding must be created before the activity reads those fields, and unbind may run only once
 * for each binding object.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class GreenStoneBuyActivityBack_ViewBinding implements Unbinder {
    private GreenStoneBuyActivityBack target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs; otherwise the required lookups throw.
     */
    public GreenStoneBuyActivityBack_ViewBinding(GreenStoneBuyActivityBack target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if the id is not under source or the view is not of
     * the given class, and the quoted field name only appears in that error message. Sixteen
     * fields are set here and unbind clears the same sixteen, so a new binding needs a line in
     * both places.
     */
    public GreenStoneBuyActivityBack_ViewBinding(GreenStoneBuyActivityBack target, View source) {
        this.target = target;
        target.tv_blance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_blance'", TextView.class);
        target.iv_trade_record = Utils.findRequiredViewAsType(source, R.id.iv_trade_record, "field 'iv_trade_record'", ImageView.class);
        target.llt_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.llt_balance_not_enough, "field 'llt_balance_not_enough'", LinearLayout.class);
        target.iv_box_img = Utils.findRequiredViewAsType(source, R.id.iv_box_img, "field 'iv_box_img'", ImageView.class);
        target.tv_stone_green_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_num, "field 'tv_stone_green_num'", TextView.class);
        target.tv_stone_green_rmb = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_rmb, "field 'tv_stone_green_rmb'", TextView.class);
        target.llt_recharge = Utils.findRequiredViewAsType(source, R.id.llt_recharge, "field 'llt_recharge'", LinearLayout.class);
        target.tv_recharge_rate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rate, "field 'tv_recharge_rate'", TextView.class);
        target.rg_recharge = Utils.findRequiredViewAsType(source, R.id.rg_recharge, "field 'rg_recharge'", LinearLayout.class);
        target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.rlt_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.rlt_balance_not_enough, "field 'rlt_balance_not_enough'", RelativeLayout.class);
        target.iv_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.iv_balance_not_enough, "field 'iv_balance_not_enough'", ImageView.class);
        target.rlt_balance_not_enough_promotion = Utils.findRequiredViewAsType(source, R.id.rlt_balance_not_enough_promotion, "field 'rlt_balance_not_enough_promotion'", RelativeLayout.class);
        target.tv_stone_green_num_promotion_time_left = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_num_promotion_time_left, "field 'tv_stone_green_num_promotion_time_left'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared before the view fields are
        // released.
        GreenStoneBuyActivityBack target = this.target;
        // A second unbind finds target already null and throws, so duplicate unbinding is reported
        // instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After these assignments the activity holds no references to the bound views, and any
            // later use of a field fails with a NullPointerException.
            target.tv_blance = null;
            target.iv_trade_record = null;
            target.llt_balance_not_enough = null;
            target.iv_box_img = null;
            target.tv_stone_green_num = null;
            target.tv_stone_green_rmb = null;
            target.llt_recharge = null;
            target.tv_recharge_rate = null;
            target.rg_recharge = null;
            target.tv_xieyi = null;
            target.checkbox = null;
            target.tv_pay = null;
            target.rlt_balance_not_enough = null;
            target.iv_balance_not_enough = null;
            target.rlt_balance_not_enough_promotion = null;
            target.tv_stone_green_num_promotion_time_left = null;
        }
    }
}
