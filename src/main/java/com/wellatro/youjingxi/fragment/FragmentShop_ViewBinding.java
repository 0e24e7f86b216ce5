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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 12 views of FragmentShop from its root view and nulls them again in unbind.
 */
public class FragmentShop_ViewBinding implements Unbinder {
  private FragmentShop target;

  /**
   * Runs on the main thread; source must contain every id below with a view of the matching class.
   */
  @UiThread
  public FragmentShop_ViewBinding(FragmentShop target, View source) {
    this.target = target;

    // Any missing id, or a view that is not of the class given, throws IllegalStateException
    // quoting the field. A layout change therefore breaks binding at once rather than on first
    // use.
    target.iv_shop_title = Utils.findRequiredViewAsType(source, R.id.iv_shop_title, "field 'iv_shop_title'", ImageView.class);
    target.iv_shop_top_1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_top_1, "field 'iv_shop_top_1'", ImageView.class);
    target.iv_shop_top_2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_top_2, "field 'iv_shop_top_2'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llt_circle = Utils.findRequiredViewAsType(source, R.id.llt_circle, "field 'llt_circle'", LinearLayout.class);
    target.llt_shop = Utils.findRequiredViewAsType(source, R.id.llt_shop, "field 'llt_shop'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // Typed as the RefreshLayout interface, so any implementing view with this id passes the cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tabs must be an XTabLayout; a platform TabLayout under this id would fail the cast.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again throws instead of repeating the work.
    this.target = null;

    // Nulling the fields frees the fragment from the old view tree; later reads of them give
    // NullPointerException.
    target.iv_shop_title = null;
    target.iv_shop_top_1 = null;
    target.iv_shop_top_2 = null;
    target.recyclerview = null;
    target.viewpager = null;
    target.llt_circle = null;
    target.llt_shop = null;
    target.tv_no = null;
    target.refreshLayout = null;
    target.appbarlayout = null;
    target.toolbar = null;
    target.tabs = null;
  }
}
