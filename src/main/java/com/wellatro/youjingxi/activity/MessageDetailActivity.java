/*
 * Shows one group of messages as a paged ListView, with the group chosen by the fromtype extra
 * from the launching screen (1 when the extra is absent). processLogic reads that extra, sets the
 * matching title and loads page 1. Pull to refresh resets page to 1, load more increments it, and
 * both then call messageDetailInfo. In the response handler, the shared page field decides between
 * two paths: replace mList and build a new adapter, or append to mList and notify the existing
 * adapter. tv_no takes the list's place when the first page comes back empty.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.wellatro.youjingxi.adapter.MessageAdapter;
import com.wellatro.youjingxi.bean.MessageBean;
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

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no)
    TextView tv_no;
    MessageAdapter adapter;
    /**
     * Current page number, sent with every request. It must be set before messageDetailInfo runs,
     * because the response handler reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Group filter. The default of 1 is overwritten in processLogic from the intent extra before
     * the first request is sent.
     */
    int fromtype = 1;
    /**
     * Backing list shared with the adapter, so adding to it and then notifying the adapter is what
     * makes more rows appear.
     */
    List<MessageBean> mList = new ArrayList<>();
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back,topbar_tv_title);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            messageDetailInfo();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Incrementing before the call makes the request ask for the next page. For example,
            // after pages 1 and 2 have loaded, the next load more sends page 3 with rows 10.
            page++;
            messageDetailInfo();
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (fromtype){
                    }
                }
            });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        fromtype = intent.getIntExtra("fromtype",1);
        initView();
        messageDetailInfo();
    }

    /**
     * Unlike the overview screen, this asks for 10 rows per page and filters by the fromtype
     * passed in from that screen.
     */
    private void messageDetailInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page",page);
        map.put("rows",10);
        map.put("fromtype",fromtype);
        map.put("method", "systemGGMsg");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.messageInfo(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout,"productDetail") {
            @Override
            protected void success(String result) {
                String data = StringUtil.convertResultData(result,"productDetail");
                List<MessageBean> list = JSONObject.parseArray(data,MessageBean.class);
                // Page 1 builds a new adapter over mList. Later pages only append to mList and
                // notify that adapter.
                if (page == 1 ){
                    mList.clear();
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter = new MessageAdapter(mContext,mList);
                        listview.setAdapter(adapter);
                        listview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                } else {
                    // A later page that parses to no list counts as the end of the data and shows
                    // a short toast. A non-null but empty list appends nothing and refreshes the
                    // list as usual.
                    if (list != null ) {
                        mList.addAll(list);
                        listview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have been empty or failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new MessageAdapter(mContext,mList);
                            listview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        String title = null;
        // Maps the five listed fromtype values to a title prefix, so fromtype 3 gives the title
        // 订单消息.
        switch (fromtype) {
            case 1:
                title = "粉丝";
                break;
            case 2:
                title = "收益";
                break;
            case 3:
                title = "订单";
                break;
            case 4:
                title = "通知";
                break;
            case 5:
                title = "其他";
                break;
        }
        topbar_tv_title.setText(title + "消息");
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
