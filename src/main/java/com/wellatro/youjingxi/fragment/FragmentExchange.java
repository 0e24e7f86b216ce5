/*
 * Runs the exchange-mall screen. onCreateView binds the views, wires refresh and load-more,
 * attaches an ExchangeAdapter over mList and fetches the first page. Each fetch posts uid, page,
 * rows and the method name, parses the reply into ProductBean items, and hands them to
 * PageUtil.showPage along with the current page, mList, the adapter, the grid and tv_no.
 */
package com.wellatro.youjingxi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.ExchangeAdapter;
import com.wellatro.youjingxi.bean.ProductBean;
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
 * The blue-stone exchange mall (兑换商城): a paged three-column grid of exchange goods, ten rows per
 * page (PageUtil: page 1 replaces the grid, later pages are appended).
 */
public class FragmentExchange extends Fragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.gridview)
    GridView gridView;
    /**
     * page is shared by both listeners and the request. It must be set before exchangeMall() runs,
     * because both the request and showPage read it.
     */
    int page=1;
    List mList= new ArrayList();
    int rows=10;
    ExchangeAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exchange,null);
        ButterKnife.bind(this,view);
        setListener();
        adapter=new ExchangeAdapter(getActivity(),mList,StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels);
        gridView.setAdapter(adapter);
        exchangeMall();
        return view;
    }

    private void setListener(){
        // Refresh resets page to 1, so the next result goes through showPage as the first page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=1;
            exchangeMall();
        });
        // Load-more advances page before fetching. For example, after pages 1 and 2 have loaded,
        // the next pull asks for page 3 with rows 10.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page+=1;
            exchangeMall();
        });
    }

    private void exchangeMall(){
        Map map=new HashMap();
        map.put("uid",Hawk.get("uid"));
        map.put("page",page);
        map.put("rows",rows);
        map.put("method","ExeGetBoxDhProductList");
        RequestParams params= StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.exchangeMall(),params, getActivity(),
                new LoadingResponseHandler(getActivity(),true,refreshLayout,"exchangeMall") {
                    @Override
                    protected void success(String result) {
                        // The raw reply passes through StringUtil.convertResultData, with the same
                        // tag given to LoadingResponseHandler, before fastjson parses it into
                        // ProductBean items.
                        List<ProductBean> data=JSONObject.parseArray(StringUtil.convertResultData(result,"exchangeMall"),ProductBean.class);
                        PageUtil.showPage(getActivity(),page,data,mList,adapter,gridView,tv_no);
                    }
                });
    }
}
