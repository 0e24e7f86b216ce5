/*
 * Shows a paged list of boxes fetched from the server, along with the user's coin and item totals
 * and a reward time, and opens a box's detail screen when a row is tapped. onCreateView binds the
 * views, wires the listeners, reads the screen width and then loads page 1. Pull-to-refresh resets
 * page to 1 and load-more raises it by one, and both go through magicBoxListInfo. Its success
 * callback either replaces mList (page 1) or appends to it. The page, mList and adapter fields are
 * shared between the listeners and that callback, so the callback checks page when the response
 * arrives, not when the request was sent.
 */
package com.wellatro.youjingxi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.wellatro.youjingxi.activity.FreeBoxActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.adapter.FreeAdapter;
import com.wellatro.youjingxi.bean.MagicBoxBean;
import com.wellatro.youjingxi.bean.MagicBoxInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFree extends Fragment implements View.OnClickListener{


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_magic_rule)
    TextView tv_magic_rule;
    @BindView(R.id.tv_my_gold)
    TextView tv_my_gold;
    @BindView(R.id.tv_my_gold_check)
    TextView tv_my_gold_check;
    @BindView(R.id.tv_my_gift)
    TextView tv_my_gift;
    @BindView(R.id.tv_my_gift_check)
    TextView tv_my_gift_check;
    /**
     * Page number sent to the server, starting at 1; the refresh listener resets it and the
     * load-more listener increments it before requesting.
     */
    int page=1;
    /**
     * Raw list shared with the adapter; rows are cast to MagicBoxBean when tapped, so it must only
     * hold the boxlist entries of the response bean.
     */
    List mList= new ArrayList();
    int rows=10;
    FreeAdapter adapter;
    @BindView(R.id.tv_open_reward_time)
    TextView tv_open_reward_time;
    int mScreenWidth;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_free,null);
        // Binding must come before setListener and the first load, because both dereference the
        // bound view fields.
        ButterKnife.bind(this,view);
        setListener();
        initView();
        magicBoxListInfo();
        return view;
    }


    private void initView(){
        mScreenWidth= StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
    }

    private void setListener(){
        tv_magic_rule.setOnClickListener(this);
        tv_my_gift_check.setOnClickListener(this);
        tv_my_gold_check.setOnClickListener(this);
        // finishRefresh(1*1000) closes the refresh spinner after one second, independent of when
        // the request actually returns.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=1;
            magicBoxListInfo();
            refreshlayout.finishRefresh(1*1000);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page+=1;
            magicBoxListInfo();
            refreshlayout.finishLoadmore(1*1000);
        });
        // The tapped position indexes mList directly, and the box's boxid travels to
        // FreeBoxActivity under the "boxid" extra.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(mList!=null){
                MagicBoxBean bean= (MagicBoxBean) mList.get(position);
                Intent intent=new Intent(getActivity(), FreeBoxActivity.class);
                intent.putExtra("boxid",bean.boxid);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends uid from Hawk storage with page, rows and boxclass "1"; FragmentMagic sends the same
     * method with boxclass "0", which is what separates the two lists.
     */
    private void magicBoxListInfo(){
        Map map=new HashMap();
        map.put("uid",Hawk.get("uid"));
        map.put("page",page);
        map.put("rows",rows);
        map.put("boxname","0");
        map.put("boxclass","1");
        map.put("method","ExeGetBoxProductList");
        RequestParams params= StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.magicBoxListInfo(),params, getActivity(),
                new LoadingResponseHandler(getActivity(),true,refreshLayout,"magicBoxListInfo") {
            @Override
            protected void success(String result) {
                // The raw result is passed through convertResultData under the same tag before
                // fastjson parses it; a null bean skips every UI update.
                MagicBoxInfoBean bean= JSONObject.parseObject(StringUtil.convertResultData(result,"magicBoxListInfo"),MagicBoxInfoBean.class);
                if(bean!=null){
                   tv_my_gold.setText(bean.total_banlance_jinbi+"币");
                   tv_my_gift.setText(bean.total_shiwu+"件");
                   tv_open_reward_time.setText(bean.kjtime);
                    // Page 1 always clears the list first; a refresh that returns no boxes
                    // therefore empties it and shows the "no data" label instead of the list view.
                    if(page==1){
                        mList.clear();
                        if(bean.boxlist!=null&&bean.boxlist.size()>0){
                            mList.addAll(bean.boxlist);
                            adapter=new FreeAdapter(getActivity(),mList);
                            listView.setAdapter(adapter);
                            listView.setVisibility(View.VISIBLE);
                            tv_no.setVisibility(View.GONE);
                        }else{
                            tv_no.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }else{
                        // A null boxlist on a later page is treated as the end of the data. A
                        // non-null empty list appends nothing and shows no toast: page 3 returning
                        // [] just re-notifies the adapter.
                        if(bean.boxlist!=null){
                            mList.addAll(bean.boxlist);
                            listView.setVisibility(View.VISIBLE);
                            tv_no.setVisibility(View.GONE);
                            // the first page may have been empty, leaving no adapter yet
                            if(adapter==null){
                                adapter=new FreeAdapter(getActivity(),mList);
                                listView.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // The empty label stays hidden here because rows from earlier pages
                            // are still shown.
                            tv_no.setVisibility(View.GONE);
                            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the rule label has a case; it opens WebViewActivity with the rule URL passed in the
     * "url" extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_magic_rule:
                Intent intent=new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", UrlUtils.magicBoxRule());
                startActivity(intent);
                break;
        }
    }


}
