/*
 * Shows the user's red-envelope items in three tabs, where each tab is filled by its own stoneList
 * request keyed by tab number, and the first tab's response also sets a total amount label. A
 * claim starts with checkHB, which either opens an account-bind screen (resuming in
 * onActivityResult) or routes by the server's state value to a direct takeHB call or to one of
 * three reward-video players. Each video path shows a shared loading dialog, plays an ad and calls
 * takeHB when the ad closes. takeHB's result dialog may then reload the first tab. The orderno,
 * actionName and checkHBBean fields carry the claim across the account-bind round trip.
 */
package com.wellatro.youjingxi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.StoneListAdapter;
import com.wellatro.youjingxi.bean.CheckHBBean;
import com.wellatro.youjingxi.bean.StoneBean;
import com.wellatro.youjingxi.bean.StoneListBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.Constant;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.LoadingDialog;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen built on BaseActivity's template methods: loadViewLayout binds the views, setListener
 * wires the tabs and pull-to-refresh, and processLogic styles the default tab and fires the three
 * list requests. Clicks on the tab headers arrive through onClickEvent because the headers
 * register this activity as their listener.
 */
public class TakeGreenStoneActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.llt_stone_1)
    LinearLayout llt_stone_1;
    @BindView(R.id.llt_stone_2)
    LinearLayout llt_stone_2;
    @BindView(R.id.llt_stone_3)
    LinearLayout llt_stone_3;
    @BindView(R.id.tv_stone_1)
    TextView tv_stone_1;
    @BindView(R.id.tv_stone_2)
    TextView tv_stone_2;
    @BindView(R.id.tv_stone_3)
    TextView tv_stone_3;
    @BindView(R.id.rlt_stone_1)
    RelativeLayout rlt_stone_1;
    @BindView(R.id.rlt_stone_2)
    RelativeLayout rlt_stone_2;
    @BindView(R.id.rlt_stone_3)
    RelativeLayout rlt_stone_3;
    @BindView(R.id.listview_1)
    ListView listview_1;
    @BindView(R.id.listview_2)
    ListView listview_2;
    @BindView(R.id.listview_3)
    ListView listview_3;
    @BindView(R.id.view_stone_1)
    View view_stone_1;
    @BindView(R.id.view_stone_2)
    View view_stone_2;
    @BindView(R.id.view_stone_3)
    View view_stone_3;
    @BindView(R.id.tv_stone_green)
    TextView tv_stone_green;
    /**
     * Adapters are rebuilt on every list response rather than notified, so these hold only the
     * latest instance for each tab.
     */
    StoneListAdapter adapter_3;
    StoneListAdapter adapter_2;
    StoneListAdapter adapter_1;
    /**
     * Backing lists for the three tabs; each is cleared and refilled in place by stoneList and
     * handed to a new adapter, so tab N's list mirrors only the last response for state N.
     */
    List mList_1 = new ArrayList();
    List mList_2 = new ArrayList();
    List mList_3 = new ArrayList();
    @BindView(R.id.tv_no_1)
    TextView tv_no_1;
    @BindView(R.id.tv_no_2)
    TextView tv_no_2;
    @BindView(R.id.tv_no_3)
    TextView tv_no_3;
    /**
     * Currently selected tab, 1 to 3; it starts at 1 so the first tab is styled by default, and it
     * decides which list pull-to-refresh reloads.
     */
    int state = 1;

    @Override
    protected void loadViewLayout(Bundle saveInstanceState) {
        setContentView(R.layout.activity_take_green_stone);
        // Must follow setContentView so the @BindView fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        llt_stone_1.setOnClickListener(this);
        llt_stone_2.setOnClickListener(this);
        llt_stone_3.setOnClickListener(this);
        // A pull only reloads the tab in view; the other two keep their last data until they are
        // refreshed themselves.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            switch (state) {
                case 1:
                    stoneList(1);
                    break;
                case 2:
                    stoneList(2);
                    break;
                case 3:
                    stoneList(3);
                    break;
            }
        });
        // Lists are fetched whole per tab, so paging by load-more is switched off.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void processLogic() {
        // initView runs first so the default tab is styled before any response arrives; the three
        // requests then run independently and may complete in any order.
        initView();
        stoneList(1);
        stoneList(2);
        stoneList(3);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    /**
     * Requests the items for one tab. The parameter shadows the state field, so a late response
     * still lands in the tab it was requested for even if the user has switched tabs meanwhile.
     */
    private void stoneList(int state) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", Hawk.get("uid"));
        params.put("state", state);
        params.put("method", "ExeRmbGetUserRmbist");
        // The parameters go through StringUtil.convertParams2 with the method name, and the reply
        // is unwrapped by convertResultData before JSON parsing.
        RequestParams requestParams = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.stoneList(), requestParams, this, new LoadingResponseHandler(TakeGreenStoneActivity.this, true, refreshLayout, "stoneList") {
            @Override
            protected void success(String result) {
                StoneListBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "stoneList"), StoneListBean.class);
                // The total amount label is fed only from the tab 1 response, so refreshing tab 2
                // or 3 leaves it unchanged.
                if (state == 1 && bean != null) {
                    tv_stone_green.setText(bean.toal_hufeiprice + "元");
                }
                // A null bean and a null bean.list both end up as an empty tab: the list is
                // cleared and addAll is skipped.
                List<StoneBean> list = new ArrayList<>();
                if (bean != null) {
                    list = bean.list;
                }
                switch (state) {
                    case 1:
                        mList_1.clear();
                        if (list != null) {
                            mList_1.addAll(list);
                        }
                        adapter_1 = new StoneListAdapter(mContext, mList_1, state);
                        listview_1.setAdapter(adapter_1);
                        // Shows the list by default, then swaps to the empty-state label when
                        // nothing came back; e.g. an empty response leaves listview_1 GONE and
                        // tv_no_1 VISIBLE.
                        listview_1.setVisibility(View.VISIBLE);
                        tv_no_1.setVisibility(View.GONE);
                        if (mList_1.size() == 0) {
                            listview_1.setVisibility(View.GONE);
                            tv_no_1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        mList_2.clear();
                        if (list != null) {
                            mList_2.addAll(list);
                        }
                        adapter_2 = new StoneListAdapter(mContext, mList_2, state);
                        listview_2.setAdapter(adapter_2);
                        listview_2.setVisibility(View.VISIBLE);
                        tv_no_2.setVisibility(View.GONE);
                        if (mList_2.size() == 0) {
                            listview_2.setVisibility(View.GONE);
                            tv_no_2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        mList_3.clear();
                        if (list != null) {
                            mList_3.addAll(list);
                        }
                        adapter_3 = new StoneListAdapter(mContext, mList_3, state);
                        listview_3.setAdapter(adapter_3);
                        listview_3.setVisibility(View.VISIBLE);
                        tv_no_3.setVisibility(View.GONE);
                        if (mList_3.size() == 0) {
                            listview_3.setVisibility(View.GONE);
                            tv_no_3.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Sets the top bar icon and the "领取红包" title, then applies the style of the starting tab.
     */
    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        topbar_tv_title.setText("领取红包");

        changeStyle(state);
    }

    /**
     * Highlights one tab: the chosen header becomes black, bold and 16sp while the other two
     * become colorTabButtonText2, normal and 14sp, and only the chosen tab's RelativeLayout and
     * indicator view stay visible. Values outside 1 to 3 change nothing.
     */
    private void changeStyle(int state) {
        switch (state) {
            case 1:
                tv_stone_1.setTextColor(getResources().getColor(R.color.black));
                tv_stone_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_stone_1.setTextSize(16.0f);
                tv_stone_2.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_2.setTextSize(14.0f);
                tv_stone_3.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_3.setTextSize(14.0f);
                rlt_stone_1.setVisibility(View.VISIBLE);
                rlt_stone_2.setVisibility(View.GONE);
                rlt_stone_3.setVisibility(View.GONE);
                view_stone_1.setVisibility(View.VISIBLE);
                view_stone_2.setVisibility(View.GONE);
                view_stone_3.setVisibility(View.GONE);
                break;
            case 2:
                tv_stone_1.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_1.setTextSize(14.0f);
                tv_stone_2.setTextColor(getResources().getColor(R.color.black));
                tv_stone_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_stone_2.setTextSize(16.0f);
                tv_stone_3.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_3.setTextSize(14.0f);
                rlt_stone_1.setVisibility(View.GONE);
                rlt_stone_2.setVisibility(View.VISIBLE);
                rlt_stone_3.setVisibility(View.GONE);
                view_stone_1.setVisibility(View.GONE);
                view_stone_2.setVisibility(View.VISIBLE);
                view_stone_3.setVisibility(View.GONE);
                break;
            case 3:
                tv_stone_1.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_1.setTextSize(14.0f);
                tv_stone_2.setTextColor(getResources().getColor(R.color.colorTabButtonText2));
                tv_stone_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_stone_2.setTextSize(14.0f);
                tv_stone_3.setTextColor(getResources().getColor(R.color.black));
                tv_stone_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_stone_3.setTextSize(16.0f);
                rlt_stone_1.setVisibility(View.GONE);
                rlt_stone_2.setVisibility(View.GONE);
                rlt_stone_3.setVisibility(View.VISIBLE);
                view_stone_1.setVisibility(View.GONE);
                view_stone_2.setVisibility(View.GONE);
                view_stone_3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switching tabs only restyles and does not refetch, because all three lists were loaded in
     * processLogic. A click on the tab already selected is ignored.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.llt_stone_1:
                if (state != 1) {
                    state = 1;
                    changeStyle(state);
                }
                break;
            case R.id.llt_stone_2:
                if (state != 2) {
                    state = 2;
                    changeStyle(state);
                }
                break;
            case R.id.llt_stone_3:
                if (state != 3) {
                    state = 3;
                    changeStyle(state);
                }
                break;
        }
    }

    /**
     * Claim context saved by checkHB so that onActivityResult can resume the same claim after the
     * account-bind screen returns.
     */
    String orderno;
    String actionName;

    /**
     * First step of a claim. Posts the order number to the checkHB endpoint, and the reply's
     * isbank decides the next step: 1 goes straight to lookRewardADOrTakeHB, and any other value
     * opens AccountBindActivity with request code 1. The order number, action name and reply are
     * stored before branching, so either path can continue with them.
     */
    public void checkHB(String orderno, String actionName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", Hawk.get("uid"));
        params.put("orderno", orderno);
        params.put("method", "ExeAddAdvHaFei");
        RequestParams requestParams = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.checkHB(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "checkHB") {
            @Override
            protected void success(String result) {
                CheckHBBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "checkHB"), CheckHBBean.class);
                TakeGreenStoneActivity.this.orderno = orderno;
                TakeGreenStoneActivity.this.actionName = actionName;
                TakeGreenStoneActivity.this.checkHBBean = bean;
                if (bean.isbank == 1) {
                    lookRewardADOrTakeHB(orderno, bean, actionName);
                } else {
                    Intent intent = new Intent(mContext, AccountBindActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Last checkHB reply, reused by onActivityResult; it is not requested again after the account
     * is bound.
     */
    CheckHBBean checkHBBean;

    /**
     * Resumes a claim only for request code 1 with result code 1; any other result from the bind
     * screen leaves the claim where it stopped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1 && resultCode == 1) {
            lookRewardADOrTakeHB(orderno, checkHBBean, actionName);
        }
    }

    /**
     * Routes a claim by the action label and the server's state. State 1 claims directly through
     * takeHB, and states 2, 3 and 4 select the TTAdSdk, KsAdSDK and RewardVideoAD players. With
     * "立即领取" the video starts at once; with "解锁" the user first sees the count dialog. Any other
     * label or state does nothing.
     */
    private void lookRewardADOrTakeHB(String orderno, CheckHBBean checkHBBean, String actionName) {
        if ("立即领取".equals(actionName)) {
            switch (checkHBBean.state) {
                case 1:
                    takeHB(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 2:
                    initTTAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 3:
                    initKSAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 4:
                    initTXAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
            }
        } else if ("解锁".equals(actionName)) {
            switch (checkHBBean.state) {
                case 1:
                    takeHB(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 2:
                case 3:
                case 4:
                    showTakeGreenStoneDialog(orderno, checkHBBean);
                    break;
            }
        }
    }

    /**
     * Prompt shown before an unlock video: it shows advsize as videos watched and shengyu as the
     * remaining count, both in red. Its video button starts the player that matches state. State 1
     * never reaches here from lookRewardADOrTakeHB, so it has no case.
     */
    public void showTakeGreenStoneDialog(String orderno, CheckHBBean checkHBBean) {
        Dialog dialog = DialogUtil.initDialog(mContext, R.layout.dialog_take_green_stone, true);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dialog.dismiss());

        TextView tv_look_video_times = dialog.findViewById(R.id.tv_look_video_times);
        tv_look_video_times.setText(Html.fromHtml("<font color=\"#484848\">当前已看视频</font>" +
                "<font color=\"#ED2100\">" + checkHBBean.advsize + "次</font>，<font color=\"#484848\">剩余</font>" +
                "<font color=\"#ED2100\">" + checkHBBean.shengyu + "次</font>"));

        TextView tv_look_video = dialog.findViewById(R.id.tv_look_video);
        tv_look_video.setOnClickListener(view -> {
            switch (checkHBBean.state) {
                case 2:
                    initTTAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 3:
                    initKSAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
                case 4:
                    initTXAd(orderno, checkHBBean.state, checkHBBean.autono);
                    break;
            }
            // The dialog closes right after the ad load starts, and the player's own loading
            // dialog takes over.
            dialog.dismiss();
        });
    }

    /**
     * Final claim request, sent after a direct claim or after an ad closes. It passes state and
     * autono from the checkHB reply back with the order number and shows the result dialog.
     */
    private void takeHB(String orderno, int state, String autono) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", Hawk.get("uid"));
        params.put("orderno", orderno);
        params.put("state", state);
        params.put("autono", autono);
        params.put("method", "ExeAddAdvHbEnd");
        RequestParams requestParams = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.takeHB(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "takeHB") {
            @Override
            protected void success(String result) {
                CheckHBBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "takeHB"), CheckHBBean.class);
                showTakeGreenStoneSuccessDialog(bean);
            }
        });
    }

    /**
     * Result dialog: when isstate is 1 it repeats the watched and remaining counts under the
     * "解锁红包" title, and any other value shows the success text and "解锁红包成功". Only isstate 2
     * reloads tab 1 when OK is tapped, so the claimed item's status is refreshed.
     */
    private void showTakeGreenStoneSuccessDialog(CheckHBBean checkHBBean) {
        Dialog dialog = DialogUtil.initDialog(mContext, R.layout.dialog_take_green_stone_success, true);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dialog.dismiss());

        TextView tv_look_video_times = dialog.findViewById(R.id.tv_look_video_times);
        tv_look_video_times.setText(Html.fromHtml(checkHBBean.isstate == 1 ? "<font color=\"#484848\">当前已看视频</font>" +
                "<font color=\"#ED2100\">" + checkHBBean.advsize + "次</font>，<font color=\"#484848\">剩余</font>" +
                "<font color=\"#ED2100\">" + checkHBBean.shengyu + "次</font>" : "领取红包成功，已提现到您的支付宝!"));

        TextView tv_take_green_stone_state = dialog.findViewById(R.id.tv_take_green_stone_state);
        tv_take_green_stone_state.setText(checkHBBean.isstate == 1 ? "解锁红包" : "解锁红包成功");

        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(view -> {
            if (checkHBBean.isstate == 2) {
                stoneList(1);
            }
            dialog.dismiss();
        });
    }

    /**
     * State shared by the three ad paths. Each init method replaces loadingDialog with a new one,
     * so callbacks dismiss only the dialog of the latest request.
     */
    TTRewardVideoAd mttRewardVideoAd;
    boolean mIsLoaded;
    LoadingDialog loadingDialog;
    String loadingTitle = "视频加载中 请耐心等待...";

    /**
     * Loads a reward video through TTAdSdk for the claim. Nothing is shown until the cached
     * callback that carries the ad fires, and the claim itself is sent only from the interaction
     * listener's onAdClose.
     */
    private void initTTAd(String orderno, int state, String autono) {
        loadingDialog = new LoadingDialog(mContext, loadingTitle);
        loadingDialog.show();

        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.CSJ_HB_REWARD_ID) // 广告位id
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)    // 奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID((String) Hawk.get("uid"))    // 用户id
                .setMediaExtra("media_extra")    // 附加参数
                .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向：竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)// 标注此次的广告请求用途为预加载
                .build();

        mttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("Callback --> onError: " + code + ", " + message);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // This overload only marks the load; the ad object arrives in the overload below,
            // which is where playback starts.
            @Override
            public void onRewardVideoCached() {
                Log.e("Callback --> onRewardVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                /** 广告物料加载到本地的回调,若调用一次loadRewardVideoAd()接口,多次收到了此回调,视为收到多个广告资源参数也会对应多个,以广告类型为RewardVideoAd为例，ttRewardVideoAd只是回调其中一个*/
                Log.e("Callback --> onRewardVideoCached");
                // mIsLoaded is set just before the check, so the branch in effect tests only
                // whether the callback delivered a non-null ad.
                mIsLoaded = true;
                mttRewardVideoAd = ttRewardVideoAd;
                if (mttRewardVideoAd != null && mIsLoaded) {
                    // The listener is attached before showRewardVideoAd so that close events from
                    // this playback reach takeHB with this claim's arguments.
                    setTTRewardVideoAdListener(orderno, state, autono);

                    //展示广告，并传入广告展示的场景
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                } else {
                    ToastUtils.showToast(mContext, "请先加载广告");
                }
            }

            // Left empty, so playback waits for the cached callback and never starts from an ad
            // that has not been cached yet.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    /**
     * Ties the claim arguments to the current ad's events. Only onAdClose acts, clearing
     * mttRewardVideoAd and calling takeHB, while the other callbacks just log, so the claim is
     * sent whenever the ad is closed.
     */
    private void setTTRewardVideoAdListener(String orderno, int state, String autono) {
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("TTAD", "onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TTAD", "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("TTAD", "onAdClose");
                mttRewardVideoAd = null;

                takeHB(orderno, state, autono);
            }

            @Override
            public void onVideoComplete() {
                Log.d("TTAD", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d("TTAD", "onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Log.d("TTAD", "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TTAD", "onSkippedVideo");
            }
        });
    }

    /**
     * Retry bookkeeping for the KsAdSDK path: requestADCount counts consecutive load attempts and
     * is reset to 0 only when a non-empty ad list arrives, and maxRequextADCount caps it.
     */
    KsRewardVideoAd ksRewardVideoAd;
    int requestADCount = 0;
    int maxRequextADCount = 100;

    /**
     * Each call counts one attempt and clears any earlier ad before loading. On error it calls
     * itself again while the count is below the cap; e.g. with the cap at 100, the count reaches
     * 100 on the hundredth consecutive attempt, and if that attempt fails, no further retry
     * follows. Each retry opens a fresh loading dialog.
     */
    private void initKSAd(String orderno, int state, String autono) {
        loadingDialog = new LoadingDialog(mContext, loadingTitle);
        loadingDialog.show();

        requestADCount++;
        ksRewardVideoAd = null;

        KsScene scene = new KsScene.Builder(Constant.KS_HB_REWARD_ID)
                .setBackUrl("ksad://returnback")
                .screenOrientation(1)
                .build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene,  //必须，请求参数
                new KsLoadManager.RewardVideoAdListener() {  //必须，判断请求的结果回调

                    @Override
                    public void onError(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // 加载失败时重试，直到达到最大请求次数
                        if (requestADCount < maxRequextADCount) {
                            initKSAd(orderno, state, autono);
                        }
                    }

                    @Override
                    public void onRequestResult(int adNumber) {

                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (adList != null) {
                            if (adList.size() > 0) {
                                ksRewardVideoAd = adList.get(0);
                                requestADCount = 0;
                                if (ksRewardVideoAd != null) {
                                    //isAdEnable()检测当前广告是否有效
                                    if (ksRewardVideoAd.isAdEnable()) {
                                        //展示回调
                                        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                            // Closing the video page sends the claim; the other
                                            // callbacks are left empty, so the claim does not
                                            // depend on playback finishing.
                                            @Override
                                            public void onPageDismiss() {
                                                takeHB(orderno, state, autono);
                                            }

                                            @Override
                                            public void onVideoPlayError(int i, int i1) {

                                            }

                                            @Override
                                            public void onVideoPlayEnd() {

                                            }

                                            @Override
                                            public void onVideoPlayStart() {

                                            }

                                            @Override
                                            public void onVideoSkipToEnd(long l) {

                                            }

                                            @Override
                                            public void onRewardVerify() {

                                            }

                                            @Override
                                            public void onAdClicked() {

                                            }

                                            /**
                                             * 奖励中间验证回调(可选)
                                             */
                                            @Override
                                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                                            }
                                        });
                                        // The second argument is passed as null, leaving the video
                                        // configuration to the SDK.
                                        ksRewardVideoAd.showRewardVideoAd(mContext, null);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads a RewardVideoAD with this activity as context. The field is assigned before loadAD, so
     * the listener can reach the ad through txRewardVideoAD. The loading dialog stays up across
     * reloads and is closed only on show or on error.
     */
    private void initTXAd(String orderno, int state, String autono) {
        loadingDialog = new LoadingDialog(mContext, loadingTitle);
        loadingDialog.show();

        txRewardVideoAD = new RewardVideoAD(this, Constant.TX_HB_REWARD_ID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.d("TXAD", "onADLoad");
                if (!txRewardVideoAD.hasShown()) {
                    // Plays only an ad that has not been shown yet and whose expiry, less a 1000
                    // ms margin, is still ahead of SystemClock.elapsedRealtime(). For example, an
                    // expiry of 50000 ms gives a cutoff of 49000, so at 48500 the ad plays and at
                    // 49200 it is loaded again instead.
                    long delta = 1000;//给广告过期时间加个buffer，单位毫秒
                    //展示广告前先判断广告是否过期
                    if (SystemClock.elapsedRealtime() < (txRewardVideoAD.getExpireTimestamp() - delta)) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        txRewardVideoAD.showAD();
                    } else {
                        Log.d("TX激励视频广告已过期，请再次请求广告后进行广告展示！");
                        txRewardVideoAD.loadAD();
                    }
                } else {
                    Log.d("TX此条广告已经展示过，请再次请求广告后进行广告展示！");
                    txRewardVideoAD.loadAD();
                }
            }

            @Override
            public void onVideoCached() {
                Log.d("TXAD", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.d("TXAD", "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.d("TXAD", "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.d("TXAD", "onReward");
            }

            @Override
            public void onADClick() {
                Log.d("TXAD", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.d("TXAD", "onVideoComplete");
            }

            // Closing the ad sends the claim with the arguments captured when this ad was created.
            @Override
            public void onADClose() {
                Log.d("TXAD", "onADClose");
                takeHB(orderno, state, autono);
            }

            // An error ends this attempt: the dialog closes and the error code and message appear
            // in a toast, with no retry.
            @Override
            public void onError(AdError adError) {
                Log.d("TXAD", "onError");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String msg = adError.getErrorCode() + "---" + adError.getErrorMsg();
                ToastUtils.showToast(mContext, msg);
                Log.i("onError", msg);
            }
        });
        txRewardVideoAD.loadAD();
    }

    /**
     * Current RewardVideoAD, replaced on every initTXAd call; the listener reads it through this
     * field.
     */
    RewardVideoAD txRewardVideoAD;
}
