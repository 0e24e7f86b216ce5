// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven ShareBActivity views from a view tree: an image pager, two share-target text views,
 * left and right arrow images, and two action images. unbind nulls all seven. Each id must exist
 * with the requested type, or the constructor throws an IllegalStateException naming the field.
 */
public class ShareBActivity_ViewBinding implements Unbinder {
  private ShareBActivity target;

  @UiThread
  public ShareBActivity_ViewBinding(ShareBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareBActivity_ViewBinding(ShareBActivity target, View source) {
    this.target = target;

    // The pager is bound first but order does not matter, since each lookup is independent of the
    // others.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_wx_friend = Utils.findRequiredViewAsType(source, R.id.tv_wx_friend, "field 'tv_wx_friend'", TextView.class);
    target.tv_wx_friends = Utils.findRequiredViewAsType(source, R.id.tv_wx_friends, "field 'tv_wx_friends'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    // The two action images are ImageView lookups like the arrows; the activity decides what
    // tapping them does.
    target.iv_open_wx = Utils.findRequiredViewAsType(source, R.id.iv_open_wx, "field 'iv_open_wx'", ImageView.class);
    target.iv_save_img = Utils.findRequiredViewAsType(source, R.id.iv_save_img, "field 'iv_save_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the reference cleared here, only the first unbind reaches the activity; later calls
    // throw "Bindings already cleared."
    this.target = null;

    target.viewpager = null;
    target.tv_wx_friend = null;
    target.tv_wx_friends = null;
    target.iv_right = null;
    target.iv_left = null;
    target.iv_open_wx = null;
    target.iv_save_img = null;
  }
}
