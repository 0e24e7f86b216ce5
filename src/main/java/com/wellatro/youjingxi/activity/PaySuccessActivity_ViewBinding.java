/*
 * Binds PaySuccessActivity's three view fields to the layout views with matching ids, and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. A missing id or a view of the wrong type throws during
 * binding. unbind nulls the fields and can succeed only once: a second call throws
 * IllegalStateException.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.tv_daojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tv_daojishi'", TextView.class);
        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
        target.iv_pay_success = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'iv_pay_success'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_daojishi = null;
        target.tv_pay_result = null;
        target.iv_pay_success = null;
    }
}
