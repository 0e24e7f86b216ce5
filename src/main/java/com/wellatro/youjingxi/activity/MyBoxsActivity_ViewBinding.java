// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyBoxsActivity's tab strip and view pager from a view tree, then nulls both on unbind. The
 * one-argument form searches the decor view. A missing id or a wrong view type stops the
 * constructor with an IllegalStateException before the activity can use the fields.
 */
public class MyBoxsActivity_ViewBinding implements Unbinder {
  private MyBoxsActivity target;

  @UiThread
  public MyBoxsActivity_ViewBinding(MyBoxsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBoxsActivity_ViewBinding(MyBoxsActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    // The field viewPager is bound to the lower-case id viewpager. The quoted text names the
    // field, and that is what a failed lookup reports.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoxsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
