package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.PageUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * A screen of one list (layout activity_screen_list) filled page by page: page 1 on start and on a
 * pull down, the next page on a pull up. processLogic sets the title and the adapter, then calls
 * loadList(), which each screen implements with load(...).
 */
public abstract class ListScreenActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    int page = 1;
    int rows = 10;
    List mList = new ArrayList();
    BaseAdapter adapter;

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
            loadList();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            loadList();
        });
    }

    /** Sets the top bar's title and the list's adapter. */
    void initList(String title, BaseAdapter listAdapter) {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText(title);
        adapter = listAdapter;
        lv_record.setAdapter(adapter);
    }

    abstract void loadList();

    /** Asks for the current page with the method (and its own fields) and shows its rows of rowClass. */
    void load(String method, String url, Map<String, Object> fields, Class<?> rowClass) {
        Map<String, Object> map = new HashMap<>(fields);
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("method", method);
        RestClient.post(url, StringUtil.convertParams2(map, mContext), mContext, new LoadingResponseHandler(mContext, true, refreshLayout, method) {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, method), rowClass);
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
