/*
 * Shows the user's withdrawal history as a paged list. processLogic loads page 1, pull-to-refresh
 * resets page to 1, and load-more increments it; each request sends the page together with rows,
 * fixed at 10. A first-page reply replaces mList, rebuilds the adapter and shows the empty text
 * when nothing came back. A later-page reply appends to mList, or, when the parsed list is null,
 * keeps the rows shown and toasts that there is no more data.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.TixianDetailAdapter;
import com.wellatro.youjingxi.bean.TixianDetailBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TixianDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no)
    TextView tv_no;

    /**
     * Rows from all loaded pages; page 1 clears it before filling.
     */
    List mList=new ArrayList();

    TixianDetailAdapter adapter;

    /**
     * One-based page number sent with each request; the listeners change it just before calling
     * tixianDetail.
     */
    int page = 1;
    /**
     * Page size sent as "rows" on every request.
     */
    int rows = 10;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian_detail);
        ButterKnife.bind(this);
        StringUtil.setStatusBarFullTransparent(mContext);
        StringUtil.changeToLightStatusBar(mContext);


    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {

        /*
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1, so the success branch for page 1 discards
                // the earlier rows.
                page = 1;
                tixianDetail();
            }
        });

        /*
         * 上拉加载更多
         */
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment comes before the request, so the success handler sees the new page
                // number and appends.
                page++;
                tixianDetail();
            }
        });
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View paramView) {

    }

    @Override
    protected void processLogic() {
        initView();
        tixianDetail();
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("提现明细");
    }

    /**
     * 获取提现明细列表
     */
    private void tixianDetail() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("method", "ExeRmbWithdrawDetails");


        RequestParams params = StringUtil.convertParams2(map,mContext);
        // refreshLayout is passed to the response handler together with the request tag.
        RestClient.post(UrlUtils.tixianDetail(), params, TixianDetailActivity.this, new LoadingResponseHandler(this,true, refreshLayout,"tixianDetail") {

            @Override
            protected void success(String result) {

                String jsonStr= StringUtil.convertResultData(result,"tixianDetail");
                List list = JSONObject.parseArray(jsonStr,TixianDetailBean.class);
                // The branch depends on the page at reply time, so page 1 replaces the rows and
                // any later page appends.
                if (page == 1) {
                    mList.clear();
                    if(list!=null){  //防止null,所有拿出来放
                        mList.addAll(list);
                    }

                    // The adapter is rebuilt on every first page, even when the list is empty.
                    adapter = new TixianDetailAdapter(mContext, mList);
                    listview.setAdapter(adapter);

                    // The list is shown and the empty-state text hidden first; they swap only when
                    // the first page is empty.
                    listview.setVisibility(View.VISIBLE);
                    tv_no.setVisibility(View.GONE);
                    if (mList.size() == 0) {
                        tv_no.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                } else {
                    // Only a null parse counts as the end of data; an empty non-null list appends
                    // nothing and shows no toast.
                    if(list!=null){
                        mList.addAll(list);
                        listview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new TixianDetailAdapter(mContext, mList);
                            listview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        listview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // Toast text meaning "no more data"; the rows already loaded stay visible.
                        ToastUtils.showToast(mContext, "没有更多数据了");
                    }
                }

            }



        });
    }



}
