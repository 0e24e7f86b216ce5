// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up MessageActivity's refresh layout and message container in a view tree, stores them in
 * the activity's fields, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view. unbind may be called only once: a second call finds target
 * already null and throws.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searching the decor view only finds the two ids once the activity has set its content view,
    // so binding has to come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llt_message = Utils.findRequiredViewAsType(source, R.id.llt_message, "field 'llt_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llt_message = null;
  }
}
