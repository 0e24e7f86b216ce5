/*
 * Assigns the nineteen view fields of FreeBoxActivity from a layout and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root, so the content view
 * must be set first; the two-argument constructor searches any root it is given. Every lookup is
 * required: an id missing from the layout, or a view of a different class, stops the binding.
 * unbind nulls the same nineteen fields and leaves the binding unusable, so it succeeds only once.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import com.wellatro.youjingxi.view.GridViewInScrollView;

public class FreeBoxActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind, which the guard there uses to detect a repeat
   * call.
   */
  private FreeBoxActivity target;

  public FreeBoxActivity_ViewBinding(FreeBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeBoxActivity_ViewBinding(FreeBoxActivity target, View source) {
    this.target = target;

    // RefreshLayout is an interface, so the check is that the found view implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_product_shape = Utils.findRequiredViewAsType(source, R.id.tv_product_shape, "field 'tv_product_shape'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    // AutoPollRecyclerView here and GridViewInScrollView below are the app's own view classes; the
    // layout must declare those classes or subclasses of them at these ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", AutoPollRecyclerView.class);
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    target.tv_all_products = Utils.findRequiredViewAsType(source, R.id.tv_all_products, "field 'tv_all_products'", TextView.class);
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_open_box_num = Utils.findRequiredViewAsType(source, R.id.tv_open_box_num, "field 'tv_open_box_num'", TextView.class);
    target.llt_all_products = Utils.findRequiredViewAsType(source, R.id.llt_all_products, "field 'llt_all_products'", LinearLayout.class);
    target.gv_code = Utils.findRequiredViewAsType(source, R.id.gv_code, "field 'gv_code'", GridViewInScrollView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_open_reward_time = Utils.findRequiredViewAsType(source, R.id.tv_open_reward_time, "field 'tv_open_reward_time'", TextView.class);
    target.tv_qg_rule = Utils.findRequiredViewAsType(source, R.id.tv_qg_rule, "field 'tv_qg_rule'", TextView.class);
    // view_circle is found without a type check, so any view with that id is accepted and the
    // field is a plain View.
    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'iv_hand'", ImageView.class);
    target.tv_qg = Utils.findRequiredViewAsType(source, R.id.tv_qg, "field 'tv_qg'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeBoxActivity target = this.target;
    // Calling unbind again after a successful call lands here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later call trips the guard above.
    this.target = null;

    // Nulling each field releases the activity's references to these views once the binding is
    // finished.
    target.refreshLayout = null;
    target.viewpager = null;
    target.tv_product_shape = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.recyclerview = null;
    target.tv_product_detail = null;
    target.tv_all_products = null;
    target.lv_record = null;
    target.tv_no = null;
    target.tv_open_box_num = null;
    target.llt_all_products = null;
    target.gv_code = null;
    target.tv_term = null;
    target.tv_open_reward_time = null;
    target.tv_qg_rule = null;
    target.view_circle = null;
    target.iv_hand = null;
    target.tv_qg = null;
  }
}
