/*
 * Looks up, in the inflated root, each view that FragmentFree marks with @BindView and assigns it
 * to the matching field, then clears those fields again on unbind. ButterKnife.bind(this, view) in
 * FragmentFree is what builds this object, so the fields are filled before setListener runs.
 */
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class FragmentFree_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; it is set to null on the first unbind.
   */
  private FragmentFree target;

  @UiThread
  public FragmentFree_ViewBinding(FragmentFree target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tv_magic_rule = Utils.findRequiredViewAsType(source, R.id.tv_magic_rule, "field 'tv_magic_rule'", TextView.class);
    target.tv_my_gold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tv_my_gold'", TextView.class);
    target.tv_my_gold_check = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_check, "field 'tv_my_gold_check'", TextView.class);
    target.tv_my_gift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'tv_my_gift'", TextView.class);
    target.tv_my_gift_check = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_check, "field 'tv_my_gift_check'", TextView.class);
    target.tv_open_reward_time = Utils.findRequiredViewAsType(source, R.id.tv_open_reward_time, "field 'tv_open_reward_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFree target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that still runs on the fragment, such as a late network callback, finds
    // these view fields null.
    target.refreshLayout = null;
    target.tv_no = null;
    target.listView = null;
    target.tv_magic_rule = null;
    target.tv_my_gold = null;
    target.tv_my_gold_check = null;
    target.tv_my_gift = null;
    target.tv_my_gift_check = null;
    target.tv_open_reward_time = null;
  }
}
