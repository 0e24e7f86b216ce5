/*
 * Binds the twelve view fields of IncomeActivity by id from a source view and nulls them again on
 * unbind. Each findRequiredViewAsType call fails with the quoted field description if the id is
 * missing or the view is not of the given class. So the refresh layout must be a
 * SmartRefreshLayout and llt_date a LinearLayout. pvTime, incomeBean and choiseDate are not
 * touched here.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.youjingxi.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_income_total = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tv_income_total'", TextView.class);
    target.tv_account_blance = Utils.findRequiredViewAsType(source, R.id.tv_account_blance, "field 'tv_account_blance'", TextView.class);
    target.tv_income_today = Utils.findRequiredViewAsType(source, R.id.tv_income_today, "field 'tv_income_today'", TextView.class);
    target.tv_income_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_income_yesterday, "field 'tv_income_yesterday'", TextView.class);
    target.tv_income_month = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'tv_income_month'", TextView.class);
    target.tv_income_month_last = Utils.findRequiredViewAsType(source, R.id.tv_income_month_last, "field 'tv_income_month_last'", TextView.class);
    target.tv_income_has = Utils.findRequiredViewAsType(source, R.id.tv_income_has, "field 'tv_income_has'", TextView.class);
    target.tv_income_no_yet = Utils.findRequiredViewAsType(source, R.id.tv_income_no_yet, "field 'tv_income_no_yet'", TextView.class);
    target.tv_tx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tv_tx'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.llt_date = Utils.findRequiredViewAsType(source, R.id.llt_date, "field 'llt_date'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.refreshLayout = null;
    target.tv_income_total = null;
    target.tv_account_blance = null;
    target.tv_income_today = null;
    target.tv_income_yesterday = null;
    target.tv_income_month = null;
    target.tv_income_month_last = null;
    target.tv_income_has = null;
    target.tv_income_no_yet = null;
    target.tv_tx = null;
    target.tv_date = null;
    target.llt_date = null;
  }
}
