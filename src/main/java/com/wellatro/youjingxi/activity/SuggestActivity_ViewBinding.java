// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SuggestActivity's suggestion input and commit text from a view tree, then nulls both on
 * unbind. Both ids are required; a missing one or a wrong widget type throws while binding, and
 * unbind works only once.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    target.et_suggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'et_suggestion'", EditText.class);
    // The commit control is a TextView, not a Button; the cast check accepts only a TextView or a
    // subclass under tv_commit.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_suggestion = null;
    target.tv_commit = null;
  }
}
