/*
 * Shows a paged list of trade records fetched from the server for one of three tabs, each tab
 * sending its own maxstae value (1 for tv_buy, 2 for tv_recycle, 3 for tv_open_box).
 * Pull-to-refresh, load-more and tab clicks all change the shared page and maxstae fields and then
 * call greenStoneTradeRecord. That call's reply either replaces mList (page 1) or appends to it.
 * mList is the same list object handed to the adapter, so changes show after notifyDataSetChanged
 * or when a fresh adapter is set, and tv_no and lv_record are toggled so only one is visible.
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
import com.wellatro.youjingxi.adapter.GreenStoneTradeRecordAdapter;
import com.wellatro.youjingxi.bean.StoneTradeRecordBean;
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

public class GreenStoneTradeRecordActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llt_trade)
    LinearLayout llt_trade;
    @BindView(R.id.tv_recycle)
    TextView tv_recycle;

    @BindView(R.id.tv_open_box)
    TextView tv_open_box;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.lv_record)
    ListView lv_record;

    @BindView(R.id.tv_no)
    TextView tv_no;

    /**
     * Created when page 1 returns records, or when a later page arrives while it is still null;
     * otherwise it is reused and notified.
     */
    GreenStoneTradeRecordAdapter adapter;
    /**
     * Page number sent to the server, starting at 1; reset to 1 by refresh and tab clicks, and
     * incremented by load-more before the request.
     */
    int page = 1;
    /**
     * Records gathered across pages; shared by reference with the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    List mList = new ArrayList();
    /**
     * Page size sent with every request.
     */
    int rows = 10;

    /**
     * Tab selector sent with each request and passed to the adapter; starts at 1, matching tv_buy.
     */
    int maxstae = 1;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_green_stone_trade_record);
        // The bound views are null until this call, so the listeners and the fetch that use them
        // depend on it having run.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_buy.setOnClickListener(this);
        tv_recycle.setOnClickListener(this);
        tv_open_box.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            greenStoneTradeRecord();
        });
        // Incrementing before the fetch makes the request ask for the next page; e.g. after pages
        // 1 and 2 of 10 rows, mList holds up to 20 records and this asks for page 3.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            greenStoneTradeRecord();
        });
    }

    @Override
    protected void processLogic() {
        initView();
        greenStoneTradeRecord();
    }

    private void greenStoneTradeRecord() {
        Map paramsMap = new HashMap<>();
        // Every request carries the stored uid plus the current page, rows and maxstae, so callers
        // set those fields before calling.
        paramsMap.put("uid", Hawk.get("uid"));
        paramsMap.put("page", page);
        paramsMap.put("rows", rows);
        paramsMap.put("maxstae", maxstae);
        paramsMap.put("method", "ExeBoxMagicDetails");
        RequestParams params = StringUtil.convertParams2(paramsMap, mContext);
        RestClient.post(UrlUtils.greenStoneTradeRecord(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "greenStoneTradeRecord") {
            @Override
            protected void success(String result) {
                // Parses the reply's data part into beans; list may come back null.
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "greenStoneTradeRecord"), StoneTradeRecordBean.class);
                // Page 1 replaces everything: mList is cleared first so records from a previous
                // tab or refresh do not linger.
                if (page == 1) {
                    mList.clear();
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        // A new adapter is built with the current maxstae, so after a tab switch
                        // the adapter gets the new value.
                        adapter = new GreenStoneTradeRecordAdapter(mContext, mList, maxstae);
                        lv_record.setAdapter(adapter);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        lv_record.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages append; a null list means nothing more came back.
                    if (list != null) {
                        mList.addAll(list);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have been empty or failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new GreenStoneTradeRecordAdapter(mContext, mList, maxstae);
                            lv_record.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // tv_no stays hidden so the records already shown remain the only content.
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("交易记录");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.black));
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
        // Each tab highlights itself, goes back to page 1, sets maxstae and then fetches again, so
        // the reply replaces the previous tab's records.
        switch (v.getId()) {
            case R.id.tv_recycle:
                changeStyle(v.getId());
                page = 1;
                maxstae = 2;
                greenStoneTradeRecord();
                break;
            case R.id.tv_open_box:
                changeStyle(v.getId());
                page = 1;
                maxstae = 3;
                greenStoneTradeRecord();
                break;
            case R.id.tv_buy:
                changeStyle(v.getId());
                page = 1;
                maxstae = 1;
                greenStoneTradeRecord();
                break;
        }
    }

    private void changeStyle(int id) {
        // Casts every child of llt_trade to TextView, so the container must hold only TextViews or
        // this throws ClassCastException.
        for (int i = 0; i < llt_trade.getChildCount(); i++) {
            TextView view = (TextView) llt_trade.getChildAt(i);
            // The tapped tab gets black text on the white rounded background; every other child
            // gets white text on the grey one.
            if (view.getId() == id) {
                view.setTextColor(getResources().getColor(R.color.black));
                view.setBackgroundResource(R.drawable.white_corner_15);
            } else {
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.bg_gary_corner_15);
            }
        }
    }

}
