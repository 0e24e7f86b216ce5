/*
 * Binds StartActivity's three fields to views looked up by id in a source view, and unbind sets
 * them back to null. A missing view or one of the wrong type fails at binding time. A second
 * unbind throws, because the target reference is cleared on the first.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    // With no source given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.llt_splash_container = Utils.findRequiredViewAsType(source, R.id.llt_splash_container, "field 'llt_splash_container'", LinearLayout.class);
    target.iv_app_loading = Utils.findRequiredViewAsType(source, R.id.iv_app_loading, "field 'iv_app_loading'", ImageView.class);
    target.spContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'spContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_splash_container = null;
    target.iv_app_loading = null;
    target.spContainer = null;
  }
}
