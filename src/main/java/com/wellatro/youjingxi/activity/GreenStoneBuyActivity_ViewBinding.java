/*
 * Binds eight views of GreenStoneBuyActivity by id, one of them a GridViewInScrollView, and clears
 * them on unbind. The binding is created after the content view is set, and unbind may be called
 * at most once.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.GridViewInScrollView;

public class GreenStoneBuyActivity_ViewBinding implements Unbinder {
    private GreenStoneBuyActivity target;

    public GreenStoneBuyActivity_ViewBinding(GreenStoneBuyActivity target) {
        // Looks up views under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source, or its view has another class, the matching lookup throws
     * with the quoted field name in the message.
     */
    public GreenStoneBuyActivity_ViewBinding(GreenStoneBuyActivity target, View source) {
        this.target = target;
        target.tv_blance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_blance'", TextView.class);
        target.llt_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.llt_balance_not_enough, "field 'llt_balance_not_enough'", LinearLayout.class);
        target.tv_stone_green_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_num, "field 'tv_stone_green_num'", TextView.class);
        target.tv_stone_green_rmb = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_rmb, "field 'tv_stone_green_rmb'", TextView.class);
        target.tv_recharge_rate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rate, "field 'tv_recharge_rate'", TextView.class);
        target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.gv_recharge = Utils.findRequiredViewAsType(source, R.id.gv_recharge, "field 'gv_recharge'", GridViewInScrollView.class);
    }

    @Override
    public void unbind() {
        GreenStoneBuyActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every field set by the constructor is cleared here, eight in all, so a new binding
            // needs a matching line in both places.
            target.tv_blance = null;
            target.llt_balance_not_enough = null;
            target.tv_stone_green_num = null;
            target.tv_stone_green_rmb = null;
            target.tv_recharge_rate = null;
            target.tv_xieyi = null;
            target.tv_pay = null;
            target.gv_recharge = null;
        }
    }
}
