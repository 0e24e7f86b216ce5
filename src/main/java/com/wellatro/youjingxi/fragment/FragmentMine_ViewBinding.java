// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the 31 views that FragmentMine reads and writes from its inflated layout, and releases
 * them in unbind. The fields are set straight on the fragment, so they must be reachable from this
 * package and declared with a type the found view can be cast to.
 */
public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, or null once unbind has run; unbind checks this to refuse a second
   * call.
   */
  private FragmentMine target;

  /**
   * Must run on the main thread, after the fragment's layout is inflated, with source being that
   * layout's root or a parent of every id below.
   */
  @UiThread
  public FragmentMine_ViewBinding(FragmentMine target, View source) {
    this.target = target;

    // Each call searches source for the id and casts the view to the class given. If the view is
    // absent or of another class, it throws IllegalStateException with the quoted field name, so a
    // renamed or removed id in the layout fails here at bind time, not later on use.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_modify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_share_code = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tv_share_code'", TextView.class);
    target.tv_order_all = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tv_order_all'", TextView.class);
    target.tv_order_fahuo = Utils.findRequiredViewAsType(source, R.id.tv_order_fahuo, "field 'tv_order_fahuo'", TextView.class);
    target.tv_order_shouhuo = Utils.findRequiredViewAsType(source, R.id.tv_order_shouhuo, "field 'tv_order_shouhuo'", TextView.class);
    target.tv_order_done = Utils.findRequiredViewAsType(source, R.id.tv_order_done, "field 'tv_order_done'", TextView.class);
    target.tv_order_fukuan = Utils.findRequiredViewAsType(source, R.id.tv_order_fukuan, "field 'tv_order_fukuan'", TextView.class);
    target.tv_order_tuihuo = Utils.findRequiredViewAsType(source, R.id.tv_order_tuihuo, "field 'tv_order_tuihuo'", TextView.class);
    target.tv_open_box = Utils.findRequiredViewAsType(source, R.id.tv_open_box, "field 'tv_open_box'", TextView.class);
    // lv_btn is cast to ListView, so the view with that id must be a ListView or a subclass of it.
    target.lv_btn = Utils.findRequiredViewAsType(source, R.id.lv_btn, "field 'lv_btn'", ListView.class);
    target.tv_stone_green_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_num, "field 'tv_stone_green_num'", TextView.class);
    target.tv_stone_blue_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue_num, "field 'tv_stone_blue_num'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_tihuo = Utils.findRequiredViewAsType(source, R.id.tv_tihuo, "field 'tv_tihuo'", TextView.class);
    target.tv_shouhuo = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo, "field 'tv_shouhuo'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_recycle = Utils.findRequiredViewAsType(source, R.id.tv_recycle, "field 'tv_recycle'", TextView.class);
    // The llt_ fields are bound as LinearLayout; changing those containers in the layout to
    // another ViewGroup makes this cast throw.
    target.llt_stone_green = Utils.findRequiredViewAsType(source, R.id.llt_stone_green, "field 'llt_stone_green'", LinearLayout.class);
    target.llt_stone_blue = Utils.findRequiredViewAsType(source, R.id.llt_stone_blue, "field 'llt_stone_blue'", LinearLayout.class);
    target.llt_coupon = Utils.findRequiredViewAsType(source, R.id.llt_coupon, "field 'llt_coupon'", LinearLayout.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.llt_tihuo = Utils.findRequiredViewAsType(source, R.id.llt_tihuo, "field 'llt_tihuo'", LinearLayout.class);
    target.llt_shouhuo = Utils.findRequiredViewAsType(source, R.id.llt_shouhuo, "field 'llt_shouhuo'", LinearLayout.class);
    target.llt_done = Utils.findRequiredViewAsType(source, R.id.llt_done, "field 'llt_done'", LinearLayout.class);
    target.llt_recycle = Utils.findRequiredViewAsType(source, R.id.llt_recycle, "field 'llt_recycle'", LinearLayout.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    // Unlike the other fragments' bindings, refreshLayout here is cast to the concrete
    // SmartRefreshLayout class rather than the RefreshLayout interface. Another RefreshLayout
    // implementation in the layout would fail the cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the field can be cleared before the fragment's fields are
    // reset.
    FragmentMine target = this.target;
    // unbind is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Code that
    // touches these fields after unbind gets a NullPointerException until the views are bound
    // again.
    target.iv_header = null;
    target.iv_modify = null;
    target.tv_name = null;
    target.tv_share_code = null;
    target.tv_order_all = null;
    target.tv_order_fahuo = null;
    target.tv_order_shouhuo = null;
    target.tv_order_done = null;
    target.tv_order_fukuan = null;
    target.tv_order_tuihuo = null;
    target.tv_open_box = null;
    target.lv_btn = null;
    target.tv_stone_green_num = null;
    target.tv_stone_blue_num = null;
    target.tv_coupon = null;
    target.tv_tihuo = null;
    target.tv_shouhuo = null;
    target.tv_done = null;
    target.tv_recycle = null;
    target.llt_stone_green = null;
    target.llt_stone_blue = null;
    target.llt_coupon = null;
    target.tv_share = null;
    target.llt_tihuo = null;
    target.llt_shouhuo = null;
    target.llt_done = null;
    target.llt_recycle = null;
    target.tv_income = null;
    target.tv_team = null;
    target.refreshLayout = null;
    target.tv_hb = null;
  }
}
