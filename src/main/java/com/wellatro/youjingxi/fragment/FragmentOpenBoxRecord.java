/*
 * Shows one server list page by page in a ListView, with pull-to-refresh and load-more.
 * onCreateView finds the views, wires both listeners, calls initList for state and adapter, and
 * starts the first load. Refresh resets page to 1 and load-more increments it, each before calling
 * loadRecord. loadRecord posts uid, page, rows, state and method, then passes the parsed rows with
 * the page number to PageUtil.showPage. Subclasses override initList and the no-argument
 * loadRecord to list other rows with the same paging.
 */
package com.wellatro.youjingxi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.BoxOpenActivity;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;
import com.wellatro.youjingxi.bean.OpenBoxStatusBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.PageUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of MyBoxsActivity: the products the user's opened boxes gave, in the state of the
 * "openBoxStatusBean" argument (1 待提货, 3 待收货, 4 已完成, 2 已回收), page by page.
 * FragmentMyOrderRecord is the same list for orders.
 */
public class FragmentOpenBoxRecord extends Fragment {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    /**
     * The 1-based page the next load asks for; it is set before each request and read again when
     * the answer arrives.
     */
    int page = 1;
    /**
     * Page size sent to the server as rows.
     */
    int rows = 10;
    /**
     * Rows shown so far, shared with adapter. It is untyped, so it holds whatever rowClass the
     * load parses.
     */
    List mList = new ArrayList();
    BaseAdapter adapter;
    /**
     * Status sent as state with every request; set by initList from the fragment arguments.
     */
    int state;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_screen_list, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        lv_record = view.findViewById(R.id.lv_record);
        tv_no = view.findViewById(R.id.tv_no);
        // Refresh starts again from page 1 and load-more asks for the next page. Both call the
        // overridable loadRecord, so a subclass's source is used.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            loadRecord();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            loadRecord();
        });
        // initList must come before setAdapter, because it is what assigns adapter and state.
        initList();
        lv_record.setAdapter(adapter);
        loadRecord();
        return view;
    }

    /**
     * Sets state and adapter.
     */
    void initList() {
        // Throws NullPointerException when the arguments lack an OpenBoxStatusBean under this key.
        state = ((OpenBoxStatusBean) getArguments().getSerializable("openBoxStatusBean")).status;
        adapter = new BoxOpenActivity.BoxAdapter(getActivity(), mList);
    }

    void loadRecord() {
        loadRecord("ExeGetUserBoxList", UrlUtils.userBoxList(), MagicBoxDetailChildBean.class);
    }

    void loadRecord(String method, String url, Class rowClass) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("state", state);
        map.put("method", method);
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        // true shows the loading dialog. Passing refreshLayout lets the handler end the refresh or
        // load-more animation when the request finishes, whether it succeeded or failed.
        RestClient.post(url, params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout, method) {
            @Override
            protected void success(String result) {
                // The data part of result for this method is parsed into rowClass objects, then
                // shown as the given page.
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, method), rowClass);
                PageUtil.showPage(getActivity(), page, list, mList, adapter, lv_record, tv_no);
            }
        });
    }
}
