// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MessageDetailActivity's refresh layout, list view and tv_no text view from a view tree,
 * and nulls them on unbind. Each lookup goes through Utils.findRequiredViewAsType. It throws an
 * IllegalStateException naming the quoted field when the id is missing or holds another view type,
 * so the layout must contain all three ids.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // The activity is copied to a local before the field is cleared. The null check therefore
    // rejects a second unbind, while the cleanup below can still reach the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.tv_no = null;
  }
}
