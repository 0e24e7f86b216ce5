package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.RewardBoxRecordAdapter;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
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
 * The winners of every box (boxid 0), page by page.
 */
public class RewardAllRecordActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    int page = 1;
    int rows = 10;
    List mList = new ArrayList();
    RewardBoxRecordAdapter adapter;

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
            rewardRecord();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            rewardRecord();
        });
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("中奖记录");
        adapter = new RewardBoxRecordAdapter(mContext, mList);
        lv_record.setAdapter(adapter);
        rewardRecord();
    }

    private void rewardRecord() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("boxid", 0);
        map.put("state", 0);
        map.put("method", "ExeBoxNotice");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.rewardUsers(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "rewardRecord") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "rewardRecord"), RewardUserBean.class);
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
}
