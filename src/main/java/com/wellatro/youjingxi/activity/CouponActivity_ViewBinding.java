/*
 * Connects CouponActivity's sixteen view fields to the views with matching ids, and clears them
 * again. The one-argument constructor uses the activity's window decor view as the root to search.
 * Each lookup fails if the id is missing or the view has a different type. unbind drops the
 * activity reference and sets every field back to null, and it may be called only once.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searching from the decor view lets ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each assigned field must exist on CouponActivity with a type the found view can be cast to.
    // A new @BindView field there needs a matching line here and one in unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llt_coupon_1 = Utils.findRequiredViewAsType(source, R.id.llt_coupon_1, "field 'llt_coupon_1'", LinearLayout.class);
    target.llt_coupon_2 = Utils.findRequiredViewAsType(source, R.id.llt_coupon_2, "field 'llt_coupon_2'", LinearLayout.class);
    target.llt_coupon_3 = Utils.findRequiredViewAsType(source, R.id.llt_coupon_3, "field 'llt_coupon_3'", LinearLayout.class);
    target.rlt_coupon_1 = Utils.findRequiredViewAsType(source, R.id.rlt_coupon_1, "field 'rlt_coupon_1'", RelativeLayout.class);
    target.rlt_coupon_2 = Utils.findRequiredViewAsType(source, R.id.rlt_coupon_2, "field 'rlt_coupon_2'", RelativeLayout.class);
    target.rlt_coupon_3 = Utils.findRequiredViewAsType(source, R.id.rlt_coupon_3, "field 'rlt_coupon_3'", RelativeLayout.class);
    target.listview_1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listview_1'", ListView.class);
    target.listview_2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listview_2'", ListView.class);
    target.listview_3 = Utils.findRequiredViewAsType(source, R.id.listview_3, "field 'listview_3'", ListView.class);
    target.tv_coupon_1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tv_coupon_1'", TextView.class);
    target.tv_coupon_2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tv_coupon_2'", TextView.class);
    target.tv_coupon_3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_3, "field 'tv_coupon_3'", TextView.class);
    target.tv_no_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_1, "field 'tv_no_1'", TextView.class);
    target.tv_no_2 = Utils.findRequiredViewAsType(source, R.id.tv_no_2, "field 'tv_no_2'", TextView.class);
    target.tv_no_3 = Utils.findRequiredViewAsType(source, R.id.tv_no_3, "field 'tv_no_3'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views.
    target.refreshLayout = null;
    target.llt_coupon_1 = null;
    target.llt_coupon_2 = null;
    target.llt_coupon_3 = null;
    target.rlt_coupon_1 = null;
    target.rlt_coupon_2 = null;
    target.rlt_coupon_3 = null;
    target.listview_1 = null;
    target.listview_2 = null;
    target.listview_3 = null;
    target.tv_coupon_1 = null;
    target.tv_coupon_2 = null;
    target.tv_coupon_3 = null;
    target.tv_no_1 = null;
    target.tv_no_2 = null;
    target.tv_no_3 = null;
  }
}
