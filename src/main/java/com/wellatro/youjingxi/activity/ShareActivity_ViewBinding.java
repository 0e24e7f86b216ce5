/*
 * Connects the five @BindView fields of ShareActivity to views looked up by id, either in the
 * window's decor view or in a given root, and nulls them on unbind. findRequiredViewAsType throws
 * when a view is missing or of the wrong type, naming the field in its message.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.tv_share_rate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'tv_share_rate'", TextView.class);
    target.tv_share_code = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tv_share_code'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.llt_level = Utils.findRequiredViewAsType(source, R.id.llt_level, "field 'llt_level'", LinearLayout.class);
    target.tv_share_rule = Utils.findRequiredViewAsType(source, R.id.tv_share_rule, "field 'tv_share_rule'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_rate = null;
    target.tv_share_code = null;
    target.iv_share = null;
    target.llt_level = null;
    target.tv_share_rule = null;
  }
}
