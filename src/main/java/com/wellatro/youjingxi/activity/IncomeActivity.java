/*
 * Shows income totals and a per-source breakdown for one chosen day. incomeInfo posts the stored
 * uid and the day as a Unix timestamp in seconds. It then fills eight summary TextViews and
 * rebuilds llt_date with one clickable row per IncomeDetailBean. choiseDate holds the selected day
 * and is shared by the initial load, the date picker and the reload after TixianActivity returns,
 * so all three query the same day. Refresh and load-more gestures are disabled; the refresh layout
 * is only passed to the response handler.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.IncomeBean;
import com.wellatro.youjingxi.bean.IncomeDetailBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class IncomeActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_income_total)
    TextView tv_income_total;
    @BindView(R.id.tv_account_blance)
    TextView tv_account_blance;
    @BindView(R.id.tv_income_today)
    TextView tv_income_today;
    @BindView(R.id.tv_income_yesterday)
    TextView tv_income_yesterday;
    @BindView(R.id.tv_income_month)
    TextView tv_income_month;
    @BindView(R.id.tv_income_month_last)
    TextView tv_income_month_last;
    @BindView(R.id.tv_income_has)
    TextView tv_income_has;
    @BindView(R.id.tv_income_no_yet)
    TextView tv_income_no_yet;

    @BindView(R.id.tv_tx)
    TextView tv_tx;

    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Built in processLogic; tv_date's click shows it, so it must exist before that click can
     * happen.
     */
    TimePickerView pvTime;

    @BindView(R.id.llt_date)
    LinearLayout llt_date;

    /**
     * Last parsed reply; replaced on each successful incomeInfo.
     */
    IncomeBean incomeBean;

    /**
     * Day currently shown; starts as the moment processLogic runs and is replaced by each picker
     * selection.
     */
    Date choiseDate;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
    }


    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title, null);
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        tv_tx.setOnClickListener(this);
        tv_date.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initView();
        choiseDate = new Date();
        tv_date.setText(DateUtils.dateToStrLong(choiseDate));
        // Converts milliseconds to whole seconds by integer division, e.g. 90,500 ms becomes 90.
        incomeInfo(choiseDate.getTime() / 1000);

        // Picking a date updates choiseDate, the label and the data together, so later reloads
        // query the picked day.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            choiseDate = date;
            tv_date.setText(DateUtils.dateToStrLong(date));
            incomeInfo(date.getTime() / 1000);
        }).build();

    }

    private void incomeInfo(long time) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("uid", Hawk.get("uid"));
        paramsMap.put("date", time);
        paramsMap.put("method", "ExeUserIncome");
        RequestParams params = StringUtil.convertParams2(paramsMap, mContext);
        RestClient.post(UrlUtils.incomeInfo(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "incomeInfo") {
            @Override
            protected void success(String result) {
                // The reply must parse to an IncomeBean, since its fields are read straight into
                // the summary views below.
                incomeBean = JSONObject.parseObject(StringUtil.convertResultData(result, "incomeInfo"), IncomeBean.class);
                tv_income_total.setText(incomeBean.allmoney);
                tv_account_blance.setText(incomeBean.balancemoney);
                tv_income_today.setText(incomeBean.getNotmoney_D);
                tv_income_yesterday.setText(incomeBean.getNotmoney_lastD);
                tv_income_month.setText(incomeBean.getNotmoney_M);
                tv_income_month_last.setText(incomeBean.getNotmoney_lastM);
                tv_income_has.setText(incomeBean.getmoney_rmb);
                tv_income_no_yet.setText(incomeBean.getNotmoney_rmb);

                // Clears rows from the previous query so fetching the same or another day again
                // does not stack rows.
                llt_date.removeAllViews();
                List<IncomeDetailBean> list = incomeBean.infolist;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_income, null);
                        TextView tv_income_detail = itemView.findViewById(R.id.tv_income_detail);
                        TextView tv_income_detail_amount = itemView.findViewById(R.id.tv_income_detail_amount);
                        // bean and time are captured per row, so each click opens
                        // IncomeDetailActivity with that row's record and the day it was fetched
                        // for.
                        IncomeDetailBean bean = list.get(i);
                        tv_income_detail.setText(bean.froname);
                        tv_income_detail_amount.setText(bean.balancemoney);
                        itemView.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, IncomeDetailActivity.class);
                            intent.putExtra("bean", bean);
                            intent.putExtra("time", time);
                            IncomeActivity.this.startActivity(intent);
                        });
                        llt_date.addView(itemView);
                    }

                } else {
                    // With no rows, a single centred placeholder 120 dp tall is added instead.
                    TextView textView = new TextView(mContext);
                    textView.setText("暂无收益记录");
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtil.dip2px(mContext, 120.0F)));
                    textView.setGravity(Gravity.CENTER);
                    llt_date.addView(textView);
                }

            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        topbar_tv_title.setText("我的收益");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_tx:
                Intent intent = new Intent(mContext, TixianActivity.class);
                // Request code 1 is matched in onActivityResult to trigger a reload.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date:
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 reloads, using the same choiseDate so the screen stays
        // on the chosen day.
        if (requestCode == 1 && resultCode == 1) {
            incomeInfo(choiseDate.getTime() / 1000);
        }
    }
}
