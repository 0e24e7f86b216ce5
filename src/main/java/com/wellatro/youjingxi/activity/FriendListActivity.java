package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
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
 * The friends the user invited (the team), page by page.
 */
public class FriendListActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    int page = 1;
    int rows = 10;
    List mList = new ArrayList();
    FriendAdapter adapter;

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
            friendList();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            friendList();
        });
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("我的团队");
        adapter = new FriendAdapter(mContext, mList);
        lv_record.setAdapter(adapter);
        friendList();
    }

    private void friendList() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("method", "ExeGetUserFriendList");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.friendList(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "friendList") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "friendList"), UserInfoBean.class);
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
     * Rows of UserInfoBean: head image, nickname and id.
     */
    class FriendAdapter extends ArrayAdapter<UserInfoBean> {

        FriendAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_row, parent, false);
            }
            UserInfoBean bean = getItem(position);
            Glide.with(getContext()).load(bean.headimgurl).placeholder(R.mipmap.icon_header_default).error(R.mipmap.icon_header_default).bitmapTransform(new GlideCircleTransform(getContext())).into((ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.nickname);
            ((TextView) view.findViewById(R.id.tv_sub)).setText("ID：" + bean.uid);
            return view;
        }
    }
}
