/*
 * Binds three views of FragmentExchange's inflated layout into the fragment's fields when it is
 * constructed, and nulls them again in unbind. A binding can be unbound only once.
 */
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class FragmentExchange_ViewBinding implements Unbinder {
  private FragmentExchange target;

  @UiThread
  public FragmentExchange_ViewBinding(FragmentExchange target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given type. A missing view,
    // or one of another type, throws IllegalStateException naming the field, so the layout must
    // contain all three ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentExchange target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_no = null;
    target.gridView = null;
  }
}
