/*
 * Fills FragmentBoxs's eighteen view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and stores the view, already typed, in the matching field
 * of target. unbind nulls the same eighteen fields and drops target. It works once per binding; a
 * second call throws.
 */
package com.wellatro.youjingxi.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class FragmentBoxs_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private FragmentBoxs target;

  @UiThread
  public FragmentBoxs_ViewBinding(FragmentBoxs target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or has another view type.
    // The quoted field description appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_stone_green_record = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_record, "field 'tv_stone_green_record'", TextView.class);
    target.tv_stone_green_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_num, "field 'tv_stone_green_num'", TextView.class);
    target.tv_open_box = Utils.findRequiredViewAsType(source, R.id.tv_open_box, "field 'tv_open_box'", TextView.class);
    target.tv_stone_green_buy = Utils.findRequiredViewAsType(source, R.id.tv_stone_green_buy, "field 'tv_stone_green_buy'", TextView.class);
    target.tv_stone_blue_record = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue_record, "field 'tv_stone_blue_record'", TextView.class);
    target.tv_stone_blue_num = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue_num, "field 'tv_stone_blue_num'", TextView.class);
    target.tv_stone_blue_exchange = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue_exchange, "field 'tv_stone_blue_exchange'", TextView.class);
    target.tv_tihuo = Utils.findRequiredViewAsType(source, R.id.tv_tihuo, "field 'tv_tihuo'", TextView.class);
    target.tv_shouhuo = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo, "field 'tv_shouhuo'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_recycle = Utils.findRequiredViewAsType(source, R.id.tv_recycle, "field 'tv_recycle'", TextView.class);
    // The field listView maps to the lowercase id listview in the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.llt_tihuo = Utils.findRequiredViewAsType(source, R.id.llt_tihuo, "field 'llt_tihuo'", LinearLayout.class);
    target.llt_shouhuo = Utils.findRequiredViewAsType(source, R.id.llt_shouhuo, "field 'llt_shouhuo'", LinearLayout.class);
    target.llt_done = Utils.findRequiredViewAsType(source, R.id.llt_done, "field 'llt_done'", LinearLayout.class);
    target.llt_recycle = Utils.findRequiredViewAsType(source, R.id.llt_recycle, "field 'llt_recycle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBoxs target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a fragment that is
    // no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.refreshLayout = null;
    target.tv_stone_green_record = null;
    target.tv_stone_green_num = null;
    target.tv_open_box = null;
    target.tv_stone_green_buy = null;
    target.tv_stone_blue_record = null;
    target.tv_stone_blue_num = null;
    target.tv_stone_blue_exchange = null;
    target.tv_tihuo = null;
    target.tv_shouhuo = null;
    target.tv_done = null;
    target.tv_recycle = null;
    target.listView = null;
    target.tv_no = null;
    target.llt_tihuo = null;
    target.llt_shouhuo = null;
    target.llt_done = null;
    target.llt_recycle = null;
  }
}
