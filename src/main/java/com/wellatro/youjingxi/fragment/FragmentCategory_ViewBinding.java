// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for FragmentCategory. The constructor assigns its three view fields from
 * the inflated source view, and unbind() sets them back to null.
 */
public class FragmentCategory_ViewBinding implements Unbinder {
  private FragmentCategory target;

  @UiThread
  public FragmentCategory_ViewBinding(FragmentCategory target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and names
    // the field in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCategory target = this.target;
    // A second unbind() call finds target already null and throws, so the fragment must unbind
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tv_no = null;
  }
}
