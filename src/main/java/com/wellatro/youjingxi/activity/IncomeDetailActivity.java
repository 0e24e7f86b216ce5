package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.IncomeDetailBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.PageUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * One day's income records of one source: the header shows the source, its amount and the day
 * (extras "bean" and "time", Unix seconds), the list that day's records of the source.
 */
public class IncomeDetailActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    int page = 1;
    int rows = 10;
    List mList = new ArrayList();
    IncomeAdapter adapter;
    IncomeDetailBean bean;
    long time;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen_list);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        lv_record = (ListView) findViewById(R.id.lv_record);
        tv_no = (TextView) findViewById(R.id.tv_no);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            incomeDetail();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            incomeDetail();
        });
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("收益明细");
        bean = (IncomeDetailBean) getIntent().getSerializableExtra("bean");
        time = getIntent().getLongExtra("time", 0);
        LinearLayout llt_header = (LinearLayout) findViewById(R.id.llt_header);
        View header = row(null, llt_header, bean);
        // the day of the Unix seconds: "yyyy-MM-dd"
        ((TextView) header.findViewById(R.id.tv_sub)).setText(DateUtils.getStrTime(String.valueOf(time)).substring(0, 10));
        llt_header.addView(header);
        adapter = new IncomeAdapter(mContext, mList);
        lv_record.setAdapter(adapter);
        incomeDetail();
    }

    private void incomeDetail() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("date", time);
        map.put("froname", bean.froname);
        map.put("method", "ExeUserIncomeDetail");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.incomeDetail(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "incomeDetail") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "incomeDetail"), IncomeDetailBean.class);
                PageUtil.showPage(mContext, page, list, mList, adapter, lv_record, tv_no);
            }
        });
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * A row of item_screen_row without image: the source and its amount.
     */
    private View row(View view, ViewGroup parent, IncomeDetailBean bean) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_screen_row, parent, false);
            view.findViewById(R.id.iv_img).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.froname);
        ((TextView) view.findViewById(R.id.tv_right)).setText(bean.balancemoney);
        return view;
    }

    class IncomeAdapter extends ArrayAdapter<IncomeDetailBean> {

        IncomeAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return row(view, parent, getItem(position));
        }
    }
}
