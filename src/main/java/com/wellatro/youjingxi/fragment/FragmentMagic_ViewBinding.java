// Generated code from Butter Knife. Do not modify!
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills nine view fields of a FragmentMagic from its root view and keeps the fragment only until
 * unbind, which clears those fields and its own reference.
 */
public class FragmentMagic_ViewBinding implements Unbinder {
  private FragmentMagic target;

  @UiThread
  public FragmentMagic_ViewBinding(FragmentMagic target, View source) {
    this.target = target;

    // Every lookup below throws IllegalStateException naming the field when source lacks that id
    // or holds a view of another type. The layout must therefore carry all nine ids with these
    // widget classes.
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_promotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'iv_promotion'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tv_magic_rule = Utils.findRequiredViewAsType(source, R.id.tv_magic_rule, "field 'tv_magic_rule'", TextView.class);
    target.tv_stone_green = Utils.findRequiredViewAsType(source, R.id.tv_stone_green, "field 'tv_stone_green'", TextView.class);
    target.tv_stone_blue = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue, "field 'tv_stone_blue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMagic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than clear the fields a second
    // time.
    this.target = null;

    // After unbind the fragment keeps no references into its old layout. Any use of these fields
    // then gives a NullPointerException until a new binding fills them.
    target.vf = null;
    target.tv_more = null;
    target.iv_promotion = null;
    target.refreshLayout = null;
    target.tv_no = null;
    target.listView = null;
    target.tv_magic_rule = null;
    target.tv_stone_green = null;
    target.tv_stone_blue = null;
  }
}
