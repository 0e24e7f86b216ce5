/*
 * Assigns the seven view fields of ExchangeRecordActivity from a layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set; the two-argument one searches any given root. Each id is looked up, checked
 * against the field's type and assigned. unbind nulls the same seven fields and can succeed only
 * once.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; null afterwards.
   */
  private ExchangeRecordActivity target;

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    // The quoted field description is what ButterKnife reports if the id is missing or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_fahuo_wait = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_wait, "field 'tv_fahuo_wait'", TextView.class);
    target.tv_fahuo_has = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_has, "field 'tv_fahuo_has'", TextView.class);
    target.tv_fahuo_done = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_done, "field 'tv_fahuo_done'", TextView.class);
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.llt_fahuo = Utils.findRequiredViewAsType(source, R.id.llt_fahuo, "field 'llt_fahuo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_fahuo_wait = null;
    target.tv_fahuo_has = null;
    target.tv_fahuo_done = null;
    target.lv_record = null;
    target.tv_no = null;
    target.llt_fahuo = null;
  }
}
