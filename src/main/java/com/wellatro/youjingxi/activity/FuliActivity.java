package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.AdInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideUtil;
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
 * 福利: the welfare offers (ad space type 4) as images. A tap does what a home banner tap does.
 */
public class FuliActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_no;
    List mList = new ArrayList();
    FuliAdapter adapter;
    int mScreenWidth;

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
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> fuliInfo());
        lv_record.setOnItemClickListener((adapterView, view, i, l) -> {
            AdInfoBean bean = (AdInfoBean) mList.get(i);
            if ("appbt".equals(bean.btntype)) {
                switch (bean.id) {
                    case 1:
                        Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
                        intent.putExtra("id", bean.payid);
                        intent.putExtra("payprice", bean.payreat);
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(new Intent(mContext, CarActivity.class));
                        break;
                }
            } else if ("web".equals(bean.btntype)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", bean.url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("福利");
        mScreenWidth = StringUtil.getScreenWidthOrHeight(mContext).widthPixels;
        adapter = new FuliAdapter(mContext, mList);
        lv_record.setAdapter(adapter);
        fuliInfo();
    }

    private void fuliInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("type", 4);
        map.put("method", "ExeSystemGGImg");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.adSpaceInfo(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "fuliInfo") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "fuliInfo"), AdInfoBean.class);
                PageUtil.showPage(mContext, 1, list, mList, adapter, lv_record, tv_no);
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
     * One full-width image per offer.
     */
    class FuliAdapter extends ArrayAdapter<AdInfoBean> {

        FuliAdapter(Context context, List list) {
            super(context, 0, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView imageView = view == null ? new ImageView(getContext()) : (ImageView) view;
            imageView.setAdjustViewBounds(true);
            GlideUtil.loadIntoWithWidth(getContext(), getItem(position).imgurl, R.mipmap.ic_default, imageView, mScreenWidth);
            return imageView;
        }
    }
}
