/*
 * Shows three tabs of coupons for a box, each with its own list, page counter and empty-state
 * label, loaded from the server in pages of 10. processLogic reads the box and pay parameters from
 * the launching Intent and requests page 1 of all three tabs at once. Pull-to-refresh and
 * load-more then act only on the tab held in state. couponList builds each request, and its
 * callback routes the parsed CouponBean list into the matching list and adapter: page 1 replaces
 * the contents and toggles the empty label, while later pages append. Tapping a tab header only
 * restyles the headers and swaps which list container is visible, with no new request. The intent
 * value mine selects both the method name and the URL.
 */
package com.wellatro.youjingxi.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.CouponListAdapter;
import com.wellatro.youjingxi.bean.CouponBean;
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

import qiu.niorgai.StatusBarCompat;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.llt_coupon_1)
    LinearLayout llt_coupon_1;
    @BindView(R.id.llt_coupon_2)
    LinearLayout llt_coupon_2;
    @BindView(R.id.llt_coupon_3)
    LinearLayout llt_coupon_3;

    @BindView(R.id.rlt_coupon_1)
    RelativeLayout rlt_coupon_1;
    @BindView(R.id.rlt_coupon_2)
    RelativeLayout rlt_coupon_2;
    @BindView(R.id.rlt_coupon_3)
    RelativeLayout rlt_coupon_3;

    @BindView(R.id.listview_1)
    ListView listview_1;
    @BindView(R.id.listview_2)
    ListView listview_2;
    @BindView(R.id.listview_3)
    ListView listview_3;

    @BindView(R.id.tv_coupon_1)
    TextView tv_coupon_1;
    @BindView(R.id.tv_coupon_2)
    TextView tv_coupon_2;
    @BindView(R.id.tv_coupon_3)
    TextView tv_coupon_3;

    @BindView(R.id.tv_no_1)
    TextView tv_no_1;

    @BindView(R.id.tv_no_2)
    TextView tv_no_2;

    @BindView(R.id.tv_no_3)
    TextView tv_no_3;

    //优惠券列表
    List mList_1 = new ArrayList();
    List mList_2 = new ArrayList();
    List mList_3 = new ArrayList();
    /**
     * Each adapter wraps the list with the same index and stays null until a response for that tab
     * succeeds; every page-1 response replaces it.
     */
    CouponListAdapter adapter_1, adapter_2, adapter_3;

    /**
     * boxid, paytype and boxfrmtype are read from the Intent in processLogic, where paytype
     * defaults to 1 and boxfrmtype to 0. They are then sent unchanged with every request.
     */
    String boxid;
    int paytype;
    int boxfrmtype;

    //当前选中的标签 1、2、3
    int state = 1;

    /**
     * Holds the next page to request for each tab. Refresh resets a tab's counter to 1 and
     * load-more pre-increments it, so the first load-more asks for page 2.
     */
    int page_1 = 1, page_2 = 1, page_3 = 1;
    /**
     * Page size, sent as rows with every request.
     */
    int rows = 10;
    //0时请求ExeGetBoxVolumeList，否则请求ExeGetUserVolumeList
    int mine;

    @Override
    protected void findViewById() {
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        // Binding must follow setContentView so the ids resolve, and must run before setListener
        // and changeStyle touch the views.
        ButterKnife.bind(this);
        //使状态栏半透明
        StatusBarCompat.translucentStatusBar(mContext);
        //设置状态栏黑色文字、图标
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        // Uses top bar views that are not among this class's bound fields; initView sets their
        // icon and title.
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        llt_coupon_1.setOnClickListener(this);
        llt_coupon_2.setOnClickListener(this);
        llt_coupon_3.setOnClickListener(this);
        // Refresh reloads page 1 of the visible tab only and resets its counter, so the next
        // load-more continues from page 2.
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            switch (state) {
                case 1:
                    page_1 = 1;
                    couponList(1, 1);
                    break;
                case 2:
                    page_2 = 1;
                    couponList(2, 1);
                    break;
                case 3:
                    page_3 = 1;
                    couponList(3, 1);
                    break;
            }
        });
        // Load-more bumps the visible tab's counter before the call. For example, page_2 = 1
        // becomes 2 and page 2 is requested.
        refreshLayout.setOnLoadmoreListener((refreshlayout) -> {
            switch (state) {
                case 1:
                    couponList(1, ++page_1);
                    break;
                case 2:
                    couponList(2, ++page_2);
                    break;
                case 3:
                    couponList(3, ++page_3);
                    break;
            }
        });
    }

    @Override
    protected void processLogic() {
        // The extras must be read before any request, because couponList sends them.
        boxid = getIntent().getStringExtra("boxid");
        paytype = getIntent().getIntExtra("paytype", 1);
        boxfrmtype = getIntent().getIntExtra("boxfrmtype", 0);
        mine = getIntent().getIntExtra("mine", 0);
        initView();
        // The three requests are issued one after another without waiting, so each tab already has
        // data when the user switches to it.
        couponList(1, page_1);
        couponList(2, page_2);
        couponList(3, page_3);
    }

    /**
     * Here state is the parameter, not the field, so the callback files the result under the
     * requested tab even if the user switches tabs before it returns.
     */
    private void couponList(int state, int page) {
        Map<String, Object> allParamsMaps = new HashMap<>();
        allParamsMaps.put("uid", Hawk.get("uid"));
        allParamsMaps.put("page", page);
        allParamsMaps.put("rows", rows);
        allParamsMaps.put("state", state);
        allParamsMaps.put("boxid", boxid);
        allParamsMaps.put("paytype", paytype);
        allParamsMaps.put("boxfrmtype", boxfrmtype);
        // mine == 0 selects ExeGetBoxVolumeList and any other value selects ExeGetUserVolumeList.
        // The same mine value is passed to UrlUtils.couponList and to each adapter.
        allParamsMaps.put("method", mine == 0 ? "ExeGetBoxVolumeList" : "ExeGetUserVolumeList");

        RequestParams params = StringUtil.convertParams2(allParamsMaps, mContext);
        String url = UrlUtils.couponList(mine);
        RestClient.post(url, params, CouponActivity.this, new LoadingResponseHandler(CouponActivity.this, true, refreshLayout, "couponList") {
                    @Override
                    protected void success(String responseMsg) {
                        String data = StringUtil.convertResultData(responseMsg, "couponList");
                        // list may be null when parsing yields nothing, so each branch checks it
                        // before adding.
                        List<CouponBean> list = JSONObject.parseArray(data, CouponBean.class);
                        switch (state) {
                            case 1:
                                // Page 1 replaces the contents and builds a new adapter. When
                                // nothing came back, it then shows the empty label instead of the
                                // list.
                                if (page == 1) {
                                    mList_1.clear();
                                    if (list != null)
                                        mList_1.addAll(list);
                                    adapter_1 = new CouponListAdapter(mContext, mList_1, state, mine);
                                    listview_1.setAdapter(adapter_1);
                                    listview_1.setVisibility(View.VISIBLE);
                                    tv_no_1.setVisibility(View.GONE);
                                    if (mList_1.size() == 0) {
                                        listview_1.setVisibility(View.GONE);
                                        tv_no_1.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Later pages append. The list is made visible first because a
                                    // page-1 response with no rows hid it.
                                    listview_1.setVisibility(View.VISIBLE);
                                    if (list != null) {
                                        mList_1.addAll(list);
                                        // the first page may have failed, leaving no adapter yet
                                        if (adapter_1 == null) {
                                            adapter_1 = new CouponListAdapter(mContext, mList_1, state, mine);
                                            listview_1.setAdapter(adapter_1);
                                        } else {
                                            adapter_1.notifyDataSetChanged();
                                        }
                                    } else {
                                        // This toast appears only when the parse result is null;
                                        // an empty array appends nothing and shows no toast.
                                        ToastUtils.showToast(mContext, "没有更多数据了");
                                    }
                                }
                                break;
                            case 2:
                                // Same handling as tab 1, applied to mList_2, adapter_2,
                                // listview_2 and tv_no_2.
                                if (page == 1) {
                                    mList_2.clear();
                                    if (list != null)
                                        mList_2.addAll(list);
                                    adapter_2 = new CouponListAdapter(mContext, mList_2, state, mine);
                                    listview_2.setAdapter(adapter_2);
                                    listview_2.setVisibility(View.VISIBLE);
                                    tv_no_2.setVisibility(View.GONE);
                                    if (mList_2.size() == 0) {
                                        listview_2.setVisibility(View.GONE);
                                        tv_no_2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    listview_2.setVisibility(View.VISIBLE);
                                    if (list != null) {
                                        mList_2.addAll(list);
                                        if (adapter_2 == null) {
                                            adapter_2 = new CouponListAdapter(mContext, mList_2, state, mine);
                                            listview_2.setAdapter(adapter_2);
                                        } else {
                                            adapter_2.notifyDataSetChanged();
                                        }
                                    } else {
                                        ToastUtils.showToast(mContext, "没有更多数据了");
                                    }
                                }
                                break;
                            case 3:
                                // Same handling as tab 1, applied to mList_3, adapter_3,
                                // listview_3 and tv_no_3.
                                if (page == 1) {
                                    mList_3.clear();
                                    if (list != null)
                                        mList_3.addAll(list);
                                    adapter_3 = new CouponListAdapter(mContext, mList_3, state, mine);
                                    listview_3.setAdapter(adapter_3);
                                    listview_3.setVisibility(View.VISIBLE);
                                    tv_no_3.setVisibility(View.GONE);
                                    if (mList_3.size() == 0) {
                                        listview_3.setVisibility(View.GONE);
                                        tv_no_3.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    listview_3.setVisibility(View.VISIBLE);
                                    if (list != null) {
                                        mList_3.addAll(list);
                                        if (adapter_3 == null) {
                                            adapter_3 = new CouponListAdapter(mContext, mList_3, state, mine);
                                            listview_3.setAdapter(adapter_3);
                                        } else {
                                            adapter_3.notifyDataSetChanged();
                                        }
                                    } else {
                                        ToastUtils.showToast(mContext, "没有更多数据了");
                                    }
                                }
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Sets the top bar's back icon and title, then styles the headers for the initial tab, 1.
     */
    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("优惠券");
        changeStyle(state);
    }

    /**
     * The selected header gets black, bold 16f text and its container is shown. The other two
     * headers get colorTabButtonText2 in normal 14f text, and their containers are hidden. Any
     * value other than 1 to 3 changes nothing.
     */
    private void changeStyle(int state) {
        switch (state) {
            case 1:
                tv_coupon_1.setTextColor(getResources().getColor(R.color.black));
                tv_coupon_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_coupon_1.setTextSize(16f);
                tv_coupon_2.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_2.setTextSize(14f);
                tv_coupon_3.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_3.setTextSize(14f);
                rlt_coupon_1.setVisibility(View.VISIBLE);
                rlt_coupon_2.setVisibility(View.GONE);
                rlt_coupon_3.setVisibility(View.GONE);
                break;
            case 2:
                tv_coupon_1.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_1.setTextSize(14f);
                tv_coupon_2.setTextColor(getResources().getColor(R.color.black));
                tv_coupon_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_coupon_2.setTextSize(16f);
                tv_coupon_3.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_3.setTextSize(14f);
                rlt_coupon_1.setVisibility(View.GONE);
                rlt_coupon_2.setVisibility(View.VISIBLE);
                rlt_coupon_3.setVisibility(View.GONE);
                break;
            case 3:
                tv_coupon_1.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_1.setTextSize(14f);
                tv_coupon_2.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_coupon_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_coupon_2.setTextSize(14f);
                tv_coupon_3.setTextColor(getResources().getColor(R.color.black));
                tv_coupon_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_coupon_3.setTextSize(16f);
                rlt_coupon_1.setVisibility(View.GONE);
                rlt_coupon_2.setVisibility(View.GONE);
                rlt_coupon_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tapping the header that is already selected does nothing. Otherwise only state and the
     * styling change, since each tab's data is loaded in processLogic or by that tab's own
     * refresh.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.llt_coupon_1:
                if (state != 1) {
                    state = 1;
                    changeStyle(state);
                }
                break;
            case R.id.llt_coupon_2:
                if (state != 2) {
                    state = 2;
                    changeStyle(state);
                }
                break;
            case R.id.llt_coupon_3:
                if (state != 3) {
                    state = 3;
                    changeStyle(state);
                }
                break;
        }
    }
    @Override
    protected BaseActivity getAct() {
        return this;
    }
}
