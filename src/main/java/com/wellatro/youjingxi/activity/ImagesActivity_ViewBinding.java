// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that assigns ImagesActivity's back image and image pager from a source view
 * and sets them back to null on unbind.
 */
public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.vp_images = null;
  }
}
