/*
 * Lists the user's shipping addresses and reloads them from the server on every resume and on
 * pull-to-refresh. With intent flag 1, tapping an address returns it to the caller with result
 * code 2; with flag 0, taps do nothing. The top-right text opens AddressEditActivity to add an
 * address, and the resume reload shows the new entry on return. An empty response hides the list
 * and shows the empty view.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.LvAddressAdapter;
import com.wellatro.youjingxi.bean.AddressBean;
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

public class AddressActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no)
    LinearLayout tv_no;
    @BindView(R.id.lv_address)
    ListView lv_address;

    /**
     * Holds the AddressBean items from the latest load; item clicks index into it by list
     * position.
     */
    List mList = new ArrayList();
    LvAddressAdapter adapter;

    /**
     * Read from the intent in processLogic and defaults to 0; it sets the title and whether a
     * tapped item is returned.
     */
    int flag;//0:个人中心进入 1:选地址

    @Override
    protected void loadViewLayout(Bundle paramBundle) {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title, topbar_tv_right);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh reruns the same request, and the handler is given refreshLayout.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData();
        });
        lv_address.setOnItemClickListener((adapterView, view, i, l) -> {
            if (flag==1) {
                AddressBean addressBean= (AddressBean) mList.get(i);
                Intent intent=new Intent();
                intent.putExtra("addressBean",addressBean);
                // Returns the tapped AddressBean as the "addressBean" extra with result code 2,
                // then closes.
                setResult(2,intent);
                finish();
            }
        });
    }

    /**
     * Requests the address list and swaps the result into mList, toggling between the list and the
     * empty view.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        // Always asks for page 1 with up to 100 rows; no later pages are requested.
        params.put("page", 1);
        params.put("rows", 100);
        params.put("method", "ExeGetMallddressList");
        RequestParams requestParams = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.addressInfo(), requestParams, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "addressInfo") {
            @Override
            protected void success(String response) {
                String result = StringUtil.convertResultData(response);
                List<AddressBean> list=JSONObject.parseArray(result,AddressBean.class);
                // mList is cleared before the empty check, so an empty or null result leaves it
                // empty.
                mList.clear();
                if (list == null||list.size()==0) {
                    lv_address.setVisibility(View.GONE);
                    tv_no.setVisibility(View.VISIBLE);
                } else {
                    lv_address.setVisibility(View.VISIBLE);
                    tv_no.setVisibility(View.GONE);
                    mList.addAll(list);
                    // The adapter is built on the first non-empty load; later loads refill mList
                    // and call notifyDataSetChanged.
                    if (adapter==null) {
                        adapter=new LvAddressAdapter(AddressActivity.this,mList);
                        lv_address.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void processLogic() {
        // flag must be read before initView, which picks the title from it.
        flag=getIntent().getIntExtra("flag",0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText(flag==0?"收货地址":"选择收货地址");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.black));
        topbar_tv_right.setText("添加新地址");
        topbar_tv_right.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.topbar_tv_right:
                Intent intent=new Intent(this, AddressEditActivity.class);
                // Opens the editor with flag 0.
                intent.putExtra("flag",0);
                startActivity(intent);
                break;
        }
    }
}
