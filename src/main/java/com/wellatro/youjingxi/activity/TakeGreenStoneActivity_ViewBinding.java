/*
 * Connects the views of the green-stone screen to TakeGreenStoneActivity's fields and later
 * releases them. A constructor looks up each id under a root view, casts it to the field's type
 * and stores it in the activity. unbind then drops every reference and the stored target. It works
 * only once, so a binding is made, used and cleared a single time.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class TakeGreenStoneActivity_ViewBinding implements Unbinder {
  private TakeGreenStoneActivity target;

  /**
   * With no root given, lookups start at the window's decor view, so every id is searched across
   * the whole activity window.
   */
  public TakeGreenStoneActivity_ViewBinding(TakeGreenStoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing, or a view is not of the named class, Utils
   * throws, and the quoted field name tells which binding failed.
   */
  public TakeGreenStoneActivity_ViewBinding(TakeGreenStoneActivity target, View source) {
    this.target = target;

    // The three stone groups share one naming pattern (llt, rlt, listview, tv_stone, tv_no,
    // view_stone with suffix 1 to 3), so a new group needs one line for each of these six names,
    // both here and in unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llt_stone_1 = Utils.findRequiredViewAsType(source, R.id.llt_stone_1, "field 'llt_stone_1'", LinearLayout.class);
    target.llt_stone_2 = Utils.findRequiredViewAsType(source, R.id.llt_stone_2, "field 'llt_stone_2'", LinearLayout.class);
    target.llt_stone_3 = Utils.findRequiredViewAsType(source, R.id.llt_stone_3, "field 'llt_stone_3'", LinearLayout.class);
    target.rlt_stone_1 = Utils.findRequiredViewAsType(source, R.id.rlt_stone_1, "field 'rlt_stone_1'", RelativeLayout.class);
    target.rlt_stone_2 = Utils.findRequiredViewAsType(source, R.id.rlt_stone_2, "field 'rlt_stone_2'", RelativeLayout.class);
    target.rlt_stone_3 = Utils.findRequiredViewAsType(source, R.id.rlt_stone_3, "field 'rlt_stone_3'", RelativeLayout.class);
    target.listview_1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listview_1'", ListView.class);
    target.listview_2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listview_2'", ListView.class);
    target.listview_3 = Utils.findRequiredViewAsType(source, R.id.listview_3, "field 'listview_3'", ListView.class);
    target.tv_stone_1 = Utils.findRequiredViewAsType(source, R.id.tv_stone_1, "field 'tv_stone_1'", TextView.class);
    target.tv_stone_2 = Utils.findRequiredViewAsType(source, R.id.tv_stone_2, "field 'tv_stone_2'", TextView.class);
    target.tv_stone_3 = Utils.findRequiredViewAsType(source, R.id.tv_stone_3, "field 'tv_stone_3'", TextView.class);
    target.tv_no_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_1, "field 'tv_no_1'", TextView.class);
    target.tv_no_2 = Utils.findRequiredViewAsType(source, R.id.tv_no_2, "field 'tv_no_2'", TextView.class);
    target.tv_no_3 = Utils.findRequiredViewAsType(source, R.id.tv_no_3, "field 'tv_no_3'", TextView.class);
    // These three fields are bound as plain View with no cast, so any view class in the layout is
    // accepted for them.
    target.view_stone_1 = Utils.findRequiredView(source, R.id.view_stone_1, "field 'view_stone_1'");
    target.view_stone_2 = Utils.findRequiredView(source, R.id.view_stone_2, "field 'view_stone_2'");
    target.view_stone_3 = Utils.findRequiredView(source, R.id.view_stone_3, "field 'view_stone_3'");
    target.tv_stone_green = Utils.findRequiredViewAsType(source, R.id.tv_stone_green, "field 'tv_stone_green'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then clearing the field means a second unbind finds null and
    // throws instead of quietly running again.
    TakeGreenStoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the activity from keeping its views after unbinding; a
    // field left out here would keep pointing at its view.
    target.refreshLayout = null;
    target.llt_stone_1 = null;
    target.llt_stone_2 = null;
    target.llt_stone_3 = null;
    target.rlt_stone_1 = null;
    target.rlt_stone_2 = null;
    target.rlt_stone_3 = null;
    target.listview_1 = null;
    target.listview_2 = null;
    target.listview_3 = null;
    target.tv_stone_1 = null;
    target.tv_stone_2 = null;
    target.tv_stone_3 = null;
    target.tv_no_1 = null;
    target.tv_no_2 = null;
    target.tv_no_3 = null;
    target.view_stone_1 = null;
    target.view_stone_2 = null;
    target.view_stone_3 = null;
    target.tv_stone_green = null;
  }
}
