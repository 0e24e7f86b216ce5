// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the 14 views of FragmentShopBack from its root view into the fragment's fields, and clears
 * them in unbind. The binding keeps the fragment only until then.
 */
public class FragmentShopBack_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null here means the binding is already cleared.
   */
  private FragmentShopBack target;

  /**
   * Call on the main thread once the layout holding all 14 ids has been inflated into source.
   */
  @UiThread
  public FragmentShopBack_ViewBinding(FragmentShopBack target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source has no such id or the
    // view cannot be cast to the class given. Every id below must therefore exist in this layout
    // with a matching widget.
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llt_circle = Utils.findRequiredViewAsType(source, R.id.llt_circle, "field 'llt_circle'", LinearLayout.class);
    // tabs must be an XTabLayout and rv_open_box an AutoPollRecyclerView, not their plain platform
    // classes, or the cast fails here.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // refreshLayout only needs to implement the RefreshLayout interface, so any view of that kind
    // with this id is accepted.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.iv_shop_title = Utils.findRequiredViewAsType(source, R.id.iv_shop_title, "field 'iv_shop_title'", ImageView.class);
    target.iv_shop_top_1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_top_1, "field 'iv_shop_top_1'", ImageView.class);
    target.iv_shop_top_2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_top_2, "field 'iv_shop_top_2'", ImageView.class);
    target.rv_open_box = Utils.findRequiredViewAsType(source, R.id.rv_open_box, "field 'rv_open_box'", AutoPollRecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.llt_shop = Utils.findRequiredViewAsType(source, R.id.llt_shop, "field 'llt_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException
    // rather than a silent second pass.
    this.target = null;

    // All 14 fields are nulled so the fragment holds no views of the discarded layout. Reading
    // them afterwards gives NullPointerException until the next bind.
    target.appbarlayout = null;
    target.toolbar = null;
    target.viewpager = null;
    target.llt_circle = null;
    target.tabs = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.iv_shop_title = null;
    target.iv_shop_top_1 = null;
    target.iv_shop_top_2 = null;
    target.rv_open_box = null;
    target.tv_more = null;
    target.tv_no = null;
    target.llt_shop = null;
  }
}
