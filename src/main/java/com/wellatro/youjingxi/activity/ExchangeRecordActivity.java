/*
 * Shows the user's exchange records as a paged list filtered by one of three shipping states (0
 * waiting, 1 shipped, 2 done, per the field comments). The three tabs, pull-to-refresh and
 * load-more each only adjust page and maxstae, then call exchangeRecord. That method posts both
 * values with the stored uid, and its success callback either rebuilds mList and the adapter (page
 * 1) or appends to them (later pages). page, maxstae, mList and adapter are shared between the
 * listeners and that callback, so the callback reads page as it stands when the response arrives.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.ExchangeRecordAdapter;
import com.wellatro.youjingxi.bean.ExchangeRecordBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout                refreshLayout;
    @BindView(R.id.tv_fahuo_wait)
    TextView                     tv_fahuo_wait;
    @BindView(R.id.tv_fahuo_has)
    TextView                     tv_fahuo_has;
    @BindView(R.id.tv_fahuo_done)
    TextView                     tv_fahuo_done;
    @BindView(R.id.lv_record)
    ListView                     lv_record;
    @BindView(R.id.tv_no)
    TextView                     tv_no;
    @BindView(R.id.llt_fahuo)
    LinearLayout                 llt_fahuo;
    /**
     * 1-based page number; refresh and tab clicks reset it to 1 and load-more increments it.
     */
    int                          page        = 1;       //当前页
    List<ExchangeRecordBean> mList       = new ArrayList<>();
    int                          rows        = 10;      //每页的数量
    /**
     * Also handed to the adapter when it is built, so an adapter reflects the state that was
     * current at that time.
     */
    int                          maxstae     = 0;       //0待发货，1已发货，2已完成
    ExchangeRecordAdapter adapter;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every annotated view in
        // it; binding first would not find them.
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }      @Override

    protected TopView getTopViews() {
        // topbar_iv_back and topbar_tv_title are inherited header views, which initView fills in.
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_fahuo_wait.setOnClickListener(this);
        tv_fahuo_has.setOnClickListener(this);
        tv_fahuo_done.setOnClickListener(this);
        // Resetting to page 1 makes the success callback take the replace branch.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            exchangeRecord();
        });
        // page is raised before the request is sent, so the callback sees a page above 1 and
        // appends.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page = page + 1;
            exchangeRecord();
        });
    }

    /**
     * 兑换记录列表
     */
    private void exchangeRecord() {
        // The map holds the stored uid, paging values, state filter and the server method name,
        // and convertParams2 turns it into the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("maxstae", maxstae); //0待发货，1已发货，2已完成
        map.put("method", "ExeGetBoxUserDhList");
        RequestParams requestParams = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.exchangeRecord(), requestParams, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "exchangeRecord") {
            @Override
            protected void success(String content) {
                // convertResultData extracts the payload using the same tag passed to the handler,
                // and fastjson turns it into beans; the result may be null, which both branches
                // check.
                List<ExchangeRecordBean> tempList = JSONObject.parseArray(StringUtil.convertResultData(content, "exchangeRecord"), ExchangeRecordBean.class);
                // Page 1 replaces mList and builds a new adapter tied to the current maxstae.
                // Later pages reuse that adapter and only notify it.
                if(page==1) {
                    mList.clear();
                    if (tempList != null && tempList.size() > 0) {
                        mList.addAll(tempList);
                        adapter = new ExchangeRecordAdapter(mContext, mList, maxstae);
                        lv_record.setAdapter(adapter);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        lv_record.setVisibility(View.GONE);
                    }
                }else{
                    // Only a null list counts as the end of data; an empty, non-null list still
                    // takes this branch and adds nothing.
                    if(tempList!=null){
                        mList.addAll(tempList);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have been empty or failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new ExchangeRecordAdapter(mContext, mList, maxstae);
                            lv_record.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // The rows already loaded stay visible; only the empty hint is hidden and
                        // a "no more data" toast is shown.
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(mContext,"没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        initView();
        exchangeRecord();
    }

    /**
     * Sets the dark back icon and the "兑换记录" title on the inherited header views.
     */
    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("兑换记录");
    }

    @Override
    protected void onClickEvent(View v) {
        // Each tab highlights itself, resets page to 1 and sets its state (0, 1 or 2) before
        // loading, so the old state's rows are replaced rather than extended.
        switch (v.getId()) {
            case R.id.tv_fahuo_wait:
                changeStyle(v.getId());
                page=1;
                maxstae = 0;
                exchangeRecord();
                break;
            case R.id.tv_fahuo_has:
                changeStyle(v.getId());
                page=1;
                maxstae = 1;
                exchangeRecord();
                break;
            case R.id.tv_fahuo_done:
                changeStyle(v.getId());
                page=1;
                maxstae = 2;
                exchangeRecord();
                break;
        }
    }

    /**
     * Every child of llt_fahuo is cast to TextView, so that container must hold only TextViews;
     * the one whose id matches gets black text on white, the rest white text on gray.
     */
    private void changeStyle(int resId) {
        for (int i = 0; i < llt_fahuo.getChildCount(); i++) {
            TextView textView = (TextView) llt_fahuo.getChildAt(i);
            if (textView.getId() == resId) {
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setBackgroundResource(R.drawable.white_corner_15);
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_gary_corner_15);
            }
        }
    }

    /**
     * Left empty because ButterKnife.bind in loadViewLayout assigns the views.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }
}
