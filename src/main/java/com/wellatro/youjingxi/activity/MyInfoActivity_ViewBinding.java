// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds MyInfoActivity's header image, three text inputs and commit button in a view tree and
 * writes them into the activity's fields. unbind nulls each one so the activity no longer holds
 * the views. All five ids are required, and any one that is missing makes the constructor throw.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
    // The button is checked against Button.class, so a different widget type under btn_commit
    // fails here rather than later in the activity.
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind usable only once; calling it again throws "Bindings
    // already cleared."
    this.target = null;

    target.iv_header = null;
    target.et_name = null;
    target.et_qq = null;
    target.et_wx = null;
    target.btn_commit = null;
  }
}
