/*
 * Shows one screen of system messages, with one inflated row per message placed in a plain
 * LinearLayout instead of a list adapter. messageInfo sends a single request for the first 100
 * rows with fromtype 0 and rebuilds every row from the response. It runs once from processLogic
 * and again on each pull to refresh. Tapping a row opens MessageDetailActivity and passes that
 * row's own fromtype, so the detail screen loads that group.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.MessageBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llt_message)
    LinearLayout llt_message;
    /**
     * Holds the most recently parsed response; each successful load replaces it rather than adding
     * to it.
     */
    List<MessageBean> mList;
    /**
     * Stays 0 on this screen and is sent as the fromtype filter of the request, while each
     * returned bean carries its own fromtype.
     */
    int fromtype = 0;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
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
            messageInfo();
        });
    }

    @Override
    protected void processLogic() {
        initView();
        messageInfo();
    }

    /**
     * Asks for page 1 with 100 rows in one call, so messages past the first 100 never appear on
     * this screen. The uid sent is the value cached in Hawk under that key.
     */
    private void messageInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page",1);
        map.put("rows",100);
        map.put("fromtype",fromtype);
        map.put("method", "systemGGMsg");
        RequestParams params = StringUtil.convertParams2(map,mContext);
        RestClient.post(UrlUtils.messageInfo(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout,"productDetail") {
            @Override
            protected void success(String result) {
                // Clearing the old list and removing every child view first stops a refresh from
                // stacking a second copy of each row under the first.
                if (mList != null)
                mList.clear();
                llt_message.removeAllViews();
                String data = StringUtil.convertResultData(result,"productDetail");
                mList = JSONObject.parseArray(data,MessageBean.class);
                for (MessageBean bean : mList) {
                    // Each message gets its own newly inflated item_message view, so a full
                    // response of 100 rows creates up to 100 views at once because nothing is
                    // recycled.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message,null);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                    ImageView iv_message = (ImageView) view.findViewById(R.id.iv_message);
                    tv_title.setText(bean.title);
                    tv_content.setText(bean.msg);
                    tv_time.setText(bean.createtime);
                    // The picture is cropped to a circle, and ic_default shows both while it loads
                    // and when the URL fails.
                    Glide.with(mContext).load(bean.imgpath).placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .bitmapTransform(new GlideCircleTransform(mContext)).into(iv_message);
                    // The lambda captures this iteration's bean, so each row opens the detail
                    // screen with its own fromtype rather than the fromtype of the last bean in
                    // the loop.
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext,MessageDetailActivity.class);
                        intent.putExtra("fromtype",bean.fromtype);
                        startActivity(intent);
                    });
                    llt_message.addView(view);
                }
            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("消息");
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
