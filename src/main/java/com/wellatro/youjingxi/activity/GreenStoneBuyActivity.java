/*
 * Lets the user pick a magic-stone recharge package and pay for it by WeChat or Alipay. It runs in
 * one of two modes, chosen by the intent extra "type". In mode 0 the packages come from the
 * server. In mode 1 a serialized GreenStoneBuyBean supplies the amount still owed plus alternative
 * packages. A tapped package sets id and payprice. The pay popup then sets classtype, and
 * payConfirm posts the order and hands off to a browser, the WeChat SDK or AliPayCommon. Payment
 * results come back through the "wxpay" broadcast receiver or MyHandler, and onActivityResult
 * turns the screens they open into a result code for the caller.
 */
package com.wellatro.youjingxi.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.RechargeAdapter;
import com.wellatro.youjingxi.alipay.AliPayCommon;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;
import com.wellatro.youjingxi.bean.PayOrTXBean;
import com.wellatro.youjingxi.bean.RechargeInfoBean;
import com.wellatro.youjingxi.bean.TixianBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWin;
import com.wellatro.youjingxi.view.GridViewInScrollView;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

public class GreenStoneBuyActivity extends BaseActivity {
    @BindView(R.id.gv_recharge)
    GridViewInScrollView gv_recharge;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_stone_green_num)
    TextView tv_stone_green_num;
    @BindView(R.id.tv_stone_green_rmb)
    TextView tv_stone_green_rmb;
    @BindView(R.id.llt_balance_not_enough)
    LinearLayout llt_balance_not_enough;
    @BindView(R.id.tv_recharge_rate)
    TextView tv_recharge_rate;
    @BindView(R.id.tv_blance)
    TextView tv_blance;
    /**
     * Selected package id; "0" stands for the owed amount in mode 1. While it is blank the pay
     * button only shows a toast.
     */
    String id;
    /**
     * Price string of the current selection, shown on the pay button and in the popup and sent
     * unchanged in the order request.
     */
    String payprice;
    /**
     * Created with the activity so that onDestroy unregisters the same instance processLogic
     * registered.
     */
    WXPayResultBroadCast wxPayResultBroadCast = new WXPayResultBroadCast();
    MyHandler myHandler;
    RechargeAdapter rechargeAdapter;
    List<TixianBean> rechargeList = new ArrayList<>();
    /**
     * Raw list of PayOrTXBean channels filled by payOrTixianInfo. It stays null until that request
     * succeeds, and until then the pay button does nothing.
     */
    List payChannelList;
    /**
     * Copied from the server data or the bean. While it is 0, packages with fromtype 6 open the
     * promotion screen instead of being selected.
     */
    int ishuafei;
    int type;//0正常充值状态 1 余额不足状态
    /**
     * Chosen pay channel, set by the popup's radio group: 1 for WeChat, 2 for Alipay. It stays 0
     * until the popup is first shown. payConfirm also handles 3.
     */
    int classtype;

    /**
     * Set only in mode 1 and null otherwise; onActivityResult relies on that null to tell the
     * modes apart.
     */
    GreenStoneBuyBean greenStoneBuyBean;
    RechargeInfoBean rechargeInfoBean;

    @Override
    protected void findViewById() {

    }

    @Override
    protected void loadViewLayout(Bundle paramBundle) {
        setContentView(R.layout.activity_green_stone_buy);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title, topbar_tv_right);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void setListener() {
        tv_pay.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        // The owed-amount row is made visible only in mode 1, so greenStoneBuyBean is set whenever
        // this runs. Selecting it clears every package highlight so that one choice looks
        // selected.
        llt_balance_not_enough.setOnClickListener(view -> {
            id="0";
            payprice=greenStoneBuyBean.payrmb;
            tv_pay.setText("去支付 " + payprice + "元");
            llt_balance_not_enough.setBackgroundResource(R.drawable.light_black_border_light_yellow_solid_15px);
            for (int i = 0; i < rechargeList.size(); i++) {
                // Each list index is matched to the grid child at the same index to reset its
                // background.
                RelativeLayout rlt_item = gv_recharge.getChildAt(i).findViewById(R.id.rlt_item);
                rlt_item.setBackgroundResource(R.drawable.bg_white_border_gary_corner_15);
            }
        });
        gv_recharge.setOnItemClickListener((adapterView, view, position, l) -> {
            TixianBean tixianBean = rechargeList.get(position);
            // Promotional packages (fromtype 6 while ishuafei is 0) open
            // GreenStonePromotionActivity with request code 1, whose result arrives in
            // onActivityResult. Any other tap selects the package here.
            if (ishuafei == 0 && tixianBean.fromtype == 6) {
                Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
                intent.putExtra("id", tixianBean.id);
                intent.putExtra("payprice", tixianBean.payrmb);
                startActivityForResult(intent, 1);
            } else {
                id=tixianBean.id;
                payprice=tixianBean.payrmb;
                tv_pay.setText("去支付 " + payprice + "元");
                llt_balance_not_enough.setBackgroundResource(R.drawable.bg_white_border_gary_corner_15);
                // Only the tapped index keeps the highlighted background, and the owed-amount row
                // was un-highlighted above.
                for (int i = 0; i < rechargeList.size(); i++) {
                    RelativeLayout rlt_item = (RelativeLayout) gv_recharge.getChildAt(i).findViewById(R.id.rlt_item);
                    if (i == position) {
                        rlt_item.setBackgroundResource(R.drawable.light_black_border_light_yellow_solid_15px);
                    } else {
                        rlt_item.setBackgroundResource(R.drawable.bg_white_border_gary_corner_15);
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void processLogic() {
        myHandler = new MyHandler();

        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxpay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayResultBroadCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayResultBroadCast, filter);
        }

        type=getIntent().getIntExtra("type",0);

        initView();
        // The channel list is requested in both modes, in parallel with the package data.
        payOrTixianInfo();
        switch (type){
            case 0://正常充值
                rechargeInfo();
                break;
            case 1://余额不足
                llt_balance_not_enough.setVisibility(View.VISIBLE);
                // Mode 1 takes all of its display data from the bean passed in and preselects the
                // owed amount with id "0". The user can therefore pay at once without touching the
                // grid.
                greenStoneBuyBean= (GreenStoneBuyBean) getIntent().getSerializableExtra("greenStone");
                tv_stone_green_num.setText(greenStoneBuyBean.paymoney);
                tv_stone_green_rmb.setText("售价"+greenStoneBuyBean.payrmb+"元");
                tv_blance.setText(greenStoneBuyBean.balance_integral);
                id="0";
                payprice=greenStoneBuyBean.payrmb;
                tv_pay.setText("去支付 "+payprice+"元");
                rechargeList=greenStoneBuyBean.attrList;
                // The rate text comes from the first package's remake. With an empty list no
                // adapter is set and ishuafei keeps its default of 0.
                if(rechargeList.size()>0){
                    tv_recharge_rate.setText(rechargeList.get(0).remake);
                    ishuafei=greenStoneBuyBean.ishuafei;
                    rechargeAdapter=new RechargeAdapter(mContext,rechargeList,ishuafei);
                    gv_recharge.setAdapter(rechargeAdapter);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in processLogic.
        unregisterReceiver(wxPayResultBroadCast);
        super.onDestroy();
    }

    /**
     * Mode 0 only: posts the uid and method name, then on success fills the balance and rate text.
     * rechargeList is replaced by the server list, which the grid click listener indexes into.
     */
    private void rechargeInfo() {
        Map<String,Object> paramMap=new HashMap<>();
        paramMap.put("uid", Hawk.get("uid"));
        paramMap.put("method","ExeRmbGetPayMoney");

        RequestParams params= StringUtil.convertParams2(paramMap,mContext);

        RestClient.post(UrlUtils.rechargeInfo(), params, mContext,new LoadingResponseHandler(mContext, true, null, "rechargeInfo"){

            @Override
            protected void success(String result) {
                rechargeInfoBean= JSONObject.parseObject(
                        StringUtil.convertResultData(result, "rechargeInfo"),RechargeInfoBean.class);
                tv_blance.setText(rechargeInfoBean.thingprice);
                tv_recharge_rate.setText(rechargeInfoBean.remake);
                rechargeList=rechargeInfoBean.list;
                // An empty list leaves the grid without an adapter, so there is nothing to tap and
                // id stays blank.
                if(rechargeList.size()>0){
                    ishuafei=rechargeInfoBean.ishuafei;
                    rechargeAdapter=new RechargeAdapter(mContext,rechargeList,ishuafei);
                    gv_recharge.setAdapter(rechargeAdapter);
                }
            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black);
        topbar_tv_title.setText("魔石购买");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.black));
        topbar_tv_right.setText("购买记录");
        topbar_tv_right.setTextColor(getResources().getColor(R.color.black));

        tv_xieyi.setText(Html.fromHtml("<font color=\"#484848\">支付即同意</font><font color=\"#ef5748\">《魔石购买用户协议》</font>"));
    }

    /**
     * Fetches the pay channels with state 2. Only a successful response makes payChannelList
     * non-null.
     */
    private void payOrTixianInfo() {
        Map<String,Object> paramMap=new HashMap<>();
        paramMap.put("uid", Hawk.get("uid"));
        paramMap.put("state",2);
        paramMap.put("method","ExeGetChannelRmbType");

        RequestParams params= StringUtil.convertParams2(paramMap,mContext);

        RestClient.post(UrlUtils.payOrTixianInfo(), params, mContext,new LoadingResponseHandler(mContext, true, null, "payOrTixianInfo"){

            @Override
            protected void success(String result) {
                payChannelList= JSONObject.parseArray(StringUtil.convertResultData(result, "payOrTixianInfo"),PayOrTXBean.class);
            }
        });
    }

    @Override
    protected void onClickEvent(View paramView) {
        switch (paramView.getId()){
            case R.id.topbar_tv_right://购买记录
                startActivity(new Intent(mContext,GreenStoneTradeRecordActivity.class));
                break;
            case R.id.tv_xieyi://支付即协议跳转
                Intent intent=new Intent(mContext,WebViewActivity.class);
                intent.putExtra("url", UrlUtils.rechargeRule());
                startActivity(intent);
                break;
            case R.id.tv_pay:
                // Paying needs both a selection and a loaded channel list; without the list the
                // tap is silently ignored.
                if(StringUtil.isBlank(id)){
                    ToastUtils.showToast(mContext,"请选择充值金额");
                }else{
                    if(payChannelList!=null){
                        showPayPopWindow(payChannelList);
                    }
                }
                break;
        }
    }

    /**
     * Builds a bottom popup for the chosen package. Its rows and radio buttons select classtype,
     * and its own pay button calls payConfirm.
     */
    private void showPayPopWindow(List list) {
        View pay_pop_win = LayoutInflater.from(this).inflate(R.layout.layout_order_pay_popwindow_show, null);
        CustomPopupWin window = new CustomPopupWin(pay_pop_win, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pay_pop_win.setFocusable(true);
        pay_pop_win.setFocusableInTouchMode(true);
        // In mode 1, leaving the popup by back press or the close icon shows a dialog whose
        // confirm button reopens this popup.
        window.setOnBackPressListener(() -> {
            window.dismiss();
            if(type==1){
                showNewPlayerActiveDialog();
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        window.setFocusable(true);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_green_stone_buy, null);
        // The popup is shown at the bottom, positioned against a newly inflated copy of the
        // activity layout.
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = (ImageView) pay_pop_win.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            window.dismiss();
            if(type==1){
                showNewPlayerActiveDialog();
            }
        });

        TextView tv_pay_money = (TextView) pay_pop_win.findViewById(R.id.tv_pay_money);
        tv_pay_money.setText("￥"+payprice);

        RelativeLayout rlt_alipay = (RelativeLayout) pay_pop_win.findViewById(R.id.rlt_alipay);
        RelativeLayout rlt_wxpay = (RelativeLayout) pay_pop_win.findViewById(R.id.rlt_wxpay);
        XRadioGroup llt_pay_channel = (XRadioGroup) pay_pop_win.findViewById(R.id.llt_pay_channel);
        RadioButton rb_alipay = (RadioButton) pay_pop_win.findViewById(R.id.rb_alipay);
        rlt_alipay.setOnClickListener(v -> rb_alipay.setChecked(true));
        RadioButton rb_wx = (RadioButton) pay_pop_win.findViewById(R.id.rb_wx);
        rlt_wxpay.setOnClickListener(v -> rb_wx.setChecked(true));
        // Maps the checked radio button to classtype: Alipay is 2, WeChat is 1.
        llt_pay_channel.setOnCheckedChangeListener((xRadioGroup, i) -> {
            switch (i) {
                case R.id.rb_alipay://支付宝
                    classtype = 2;
                    break;
                case R.id.rb_wx://微信
                    classtype = 1;
                    break;
            }
        });
        // The listener is registered first, so this default check sets classtype to 2.
        rb_alipay.setChecked(true);

        // Rows are made visible only for channels the server returned: classtype 1 shows the
        // WeChat row and 2 the Alipay row. Other values are ignored.
        for (int i = 0; i < list.size(); i++) {
            switch (((PayOrTXBean)list.get(i)).classtype) {
                case 1:
                    rlt_wxpay.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlt_alipay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        TextView tv_pay = (TextView) pay_pop_win.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(view -> {
            // A request is sent only when the server returned at least one channel and a channel
            // is chosen.
            if (list.size() > 0 && classtype > 0) {
                payConfirm(window);
            }
        });
    }

    /**
     * Offered after the pay popup is dismissed in mode 1. Confirming reopens the popup with the
     * same channel list, and cancelling just closes the dialog.
     */
    private void showNewPlayerActiveDialog() {
        Dialog dialog=DialogUtil.initDialog(mContext, R.layout.dialog_new_player_active,true);
        RelativeLayout rlt_2=dialog.findViewById(R.id.rlt_2);
        rlt_2.setVisibility(View.VISIBLE);
        TextView tv_ok=dialog.findViewById(R.id.tv_ok_);
        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
            showPayPopWindow(payChannelList);
        });
        TextView tv_cancel=dialog.findViewById(R.id.tv_cancel_);
        tv_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    private void payConfirm(CustomPopupWin popupWindow) {
        String url=null;
        Map<String,Object> paramMap=new HashMap<>();
        paramMap.put("uid", Hawk.get("uid"));
        // Mode 0 buys a package through greenStoneBuy and sends the channel as "paytype". Mode 1
        // pays the pending order through payConfirm, adding the bean's orderno and sending the
        // channel as "classtype".
        switch (type){
            case 0:url=UrlUtils.greenStoneBuy();
                paramMap.put("id",id);
                paramMap.put("payprice",payprice);
                paramMap.put("paytype",classtype);
                paramMap.put("method", "ExeRmbUnpaidGoldcoin");
                break;
            case 1:url=UrlUtils.payConfirm();
                paramMap.put("id",id);
                paramMap.put("payprice",payprice);
                paramMap.put("orderno",greenStoneBuyBean.orderno);
                paramMap.put("classtype",classtype);
                paramMap.put("method", "ExeWriteBoxPayRmb");
                break;
        }
        RequestParams params= StringUtil.convertParams2(paramMap,mContext);

        RestClient.post(url,params,this,new LoadingResponseHandler(this,true,null,"payConfirm"){

            @Override
            protected void success(String result) {
                // The popup closes once the server answers. The next step then depends on
                // classtype, not on the response.
                popupWindow.dismiss();
                com.wellatro.youjingxi.utils.Log.d("payData",StringUtil.convertResultData(result,"payConfirm"));
                // Channel 3 needs no external payment: result 1 is returned and the screen closes.
                if(classtype==3){
                    setResult(1);
                    finish();
                }
                else if(classtype==1){//微信
                    PayOrTXBean payData=JSONObject.parseObject(StringUtil.convertResultData(result,"payConfirm"),PayOrTXBean.class);
                    // A "web" response opens its data as a URL through ACTION_VIEW. A "wxpay"
                    // response parses the data as JSON for the WeChat SDK, and that result comes
                    // back through WXPayResultBroadCast.
                    if("web".equals(payData.type)){
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(payData.data));
                        startActivity(intent);
                    }else if("wxpay".equals(payData.type)){
                        try {
                            WXPayCommon.getInstance(mContext).startPay(new org.json.JSONObject(payData.data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(classtype==2){//支付宝
                    PayOrTXBean payData=JSONObject.parseObject(StringUtil.convertResultData(result,"payConfirm"),PayOrTXBean.class);
                    // Any Alipay response other than "web" is handed to AliPayCommon with
                    // myHandler, so its result arrives in MyHandler.
                    if("web".equals(payData.type)){
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(payData.data));
                        startActivity(intent);
                    }else {
                        AliPayCommon aliPayCommon = new AliPayCommon(myHandler, mContext, payData.data);
                        aliPayCommon.pay();
                    }
                }
            }
        });
    }

    /**
     * Receives the WeChat payment outcome sent with action "wxpay".
     */
    class WXPayResultBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode reads as -1, which matches no case and is ignored.
            int errorCode = intent.getIntExtra("errCode",-1);
            String payMessage=intent.getStringExtra("payMessage");
            com.wellatro.youjingxi.utils.Log.d("wxPaySuccess",payMessage);
            switch(errorCode){
                case BaseResp.ErrCode.ERR_OK://成功
                    // Success opens PaySuccessActivity with request code 1, so its result is
                    // handled in onActivityResult.
                    startActivityForResult(new Intent(mContext, PaySuccessActivity.class),1);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                    ToastUtils.showToast(mContext,"支付取消");
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    ToastUtils.showToast(mContext,"支付失败");
                    break;
            }
        }
    }

    /**
     * Handles the Alipay result posted by AliPayCommon. Only what 200 is acted on.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200://支付宝支付
                    String payResult = (String) msg.obj;
                    // The result string is split on ';': the first field holds the status and the
                    // second the memo. The memo keeps everything after its first six characters
                    // except the last one. For a 12-character field that keeps characters 6 to 10.
                    String statusCode = payResult.split(";")[0];
                    String memo = payResult.split(";")[1];
                    String resultString = memo.substring(6, memo.length() - 1);
                    // 9000 marks a successful payment
                    if (statusCode.contains("9000")) {
                        startActivityForResult(new Intent(mContext, PaySuccessActivity.class),1);
                    } else {
                        // On failure the trimmed memo text is shown to the user.
                        ToastUtils.showToast(mContext, resultString);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both the promotion screen and PaySuccessActivity.
        switch (requestCode){
            case 1:
                // Result 2 is passed back to the caller. In mode 1 the bean goes along under
                // "greenStone" so the caller can continue with the same order.
                if(resultCode==2){
                    if(greenStoneBuyBean!=null){
                        Intent intent=new Intent();
                        intent.putExtra("greenStone", greenStoneBuyBean);
                        setResult(2,intent);
                    }else{
                        setResult(2);
                    }
                    finish();
                }else if(resultCode==3){
                    if(greenStoneBuyBean!=null){
                        setResult(3);
                    }else{
                        setResult(2);
                    }
                    finish();
                }
                break;
        }
    }
}
