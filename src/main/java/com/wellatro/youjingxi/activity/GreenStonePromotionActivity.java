/*
 * Shows a promotion screen where the user can pay for an offer or go on to take stones. On start
 * it reads the offer id and price from the launching intent and registers for WeChat pay
 * broadcasts. It then fetches both the pay channels and the promotion state, and the state decides
 * whether the buy button shows and whether taking is allowed. Tapping buy opens a bottom pop-up
 * with a five-minute countdown and the channels returned by the server. Paying posts the order and
 * hands off to a browser, WeChat or Alipay. Both result paths open a success screen with request
 * code 1, and a return with result 2 refreshes the promotion state.
 */
package com.wellatro.youjingxi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.wellatro.youjingxi.alipay.AliPayCommon;
import com.wellatro.youjingxi.bean.PayOrTXBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

public class GreenStonePromotionActivity extends BaseActivity {

    /**
     * Offer price and id, read from the intent in processLogic and sent unchanged with the order
     * in payConfirm; both are null if the extras are absent.
     */
    String payprice;
    String id;
    @BindView(R.id.tv_promotion_rule)
    TextView tv_promotion_rule;
    @BindView(R.id.iv_stone_take)
    ImageView iv_stone_take;
    @BindView(R.id.iv_stone_buy)
    ImageView iv_stone_buy;

    /**
     * Set by systemGG. A value of 0 shows the buy button and blocks taking stones; any other value
     * hides the buy button and allows taking. It stays 0 until the response arrives.
     */
    int ishuafei;
    /**
     * Pay channels from payOrTixianInfo. The list is null until that request succeeds, so a buy
     * tap before then does nothing.
     */
    List payChannelList;
    /**
     * The chosen pay channel: 0 for none, 1 for WeChat, 2 for Alipay, as set by the radio group in
     * the pop-up. It is sent as paytype and picks the branch taken in payConfirm.
     */
    int classtype = 0;
    /**
     * Handed to AliPayCommon. handleMessage expects what 200 with the result string in obj.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Registered in processLogic for action "wxpay" and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    WXPayResultBroadCast wxPayResultBroadCast = new WXPayResultBroadCast();
    @Override
    protected void findViewById() {

    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_green_stone_promotion);
        // ButterKnife.bind must follow setContentView because it looks up views in the layout just
        // set.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, null,null);
    }

    @Override
    protected void setListener() {
        iv_stone_buy.setOnClickListener(this);
        iv_stone_take.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        id = getIntent().getStringExtra("id");
        payprice=getIntent().getStringExtra("payprice");
        // Registered before any order can be placed, so a WeChat result broadcast sent while the
        // activity is alive reaches onReceive.
        registerReceiver(wxPayResultBroadCast, new IntentFilter("wxpay"));

        payOrTixianInfo();
        systemGG();
    }

    /**
     * Fetches the notice of type 9 and the ishuafei flag. A non-blank msg replaces the rule text,
     * and a blank one keeps the current text. ishuafei sets the buy button's visibility. This runs
     * again from onActivityResult when a payment flow returns result 2.
     */
    private void systemGG() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("type", 9);
        params.put("method", "ExeSystemMsg");
        RequestParams rp = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.systemGG(), rp, mContext, new LoadingResponseHandler(mContext, false, null, "systemGG") {
            @Override
            protected void success(String response) {
                String data = StringUtil.convertResultData(response, "systemGG");
                JSONObject jsonObject = JSONObject.parseObject(data);
                String msg = jsonObject.getString("msg");
                if (!StringUtil.isBlank(msg)) {
                    tv_promotion_rule.setText(msg);
                }
                ishuafei = jsonObject.getIntValue("ishuafei");
                iv_stone_buy.setVisibility(ishuafei==0?View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * Requests channel info with state 2 and parses the result data into a list of PayOrTXBean;
     * only that list is kept from the response.
     */
    private void payOrTixianInfo(){
        Map<String , Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("state", 2);
        params.put("method", "ExeGetChannelRmbType");
        RequestParams rp = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.payOrTixianInfo(), rp, mContext, new LoadingResponseHandler(mContext, true, null,"payOrTixianInfo") {
            @Override
            protected void success(String response) {
                String data = StringUtil.convertResultData(response,"payOrTixianInfo");
                payChannelList = JSONObject.parseArray(data, PayOrTXBean.class);
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_stone_buy:
                // If the channels have not loaded yet, the tap is ignored without any feedback.
                if (payChannelList!=null){
                    showPayPopWindow(payChannelList);
                }
                break;
            case R.id.iv_stone_take:
                // Taking is blocked while ishuafei is 0, which is also its value before systemGG
                // has answered.
                if (ishuafei==0){
                    ToastUtils.showToast(mContext,"您还未参加次活动，请先参加活动！");
                    return;
                }
                startActivity(new Intent(mContext,TakeGreenStoneActivity.class));
                break;
        }
    }
    /**
     * Builds the pay pop-up. Each call creates a new window and a new countdown, which stops when
     * the window closes, and starts with no channel chosen.
     */
    private void showPayPopWindow(List list){
        // Reset so a channel chosen in an earlier pop-up does not carry over; paying stays
        // disabled until a radio button is checked.
        classtype = 0;

        CustomPopupWindow customPopupWindow=new CustomPopupWindow.Builder().setContext(mContext)
                .setContentView(R.layout.layout_promotion_pay_popwindow_show)
                .setwidth((ViewGroup.LayoutParams.MATCH_PARENT))
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.PopupBottomAnimation)
                .builder()
                .showAtLocation(R.layout.activity_green_stone_buy, Gravity.BOTTOM, 0, 0);
        ImageView iv_close=(ImageView)customPopupWindow.getItemView(R.id.iv_close);
        iv_close.setOnClickListener(v -> customPopupWindow.dismiss());
        TextView tv_time_h=(TextView)customPopupWindow.getItemView(R.id.tv_time_h);
        TextView tv_time_m=(TextView)customPopupWindow.getItemView(R.id.tv_time_m);
        TextView tv_time_s=(TextView)customPopupWindow.getItemView(R.id.tv_time_s);
        // 300000 ms with 1000 ms ticks gives a five-minute countdown. With 125000 ms left, 125
        // seconds go to getLeftTime3, and the first three array elements fill hours, minutes and
        // seconds. Reaching zero only sets the fields to 0; it does not close the pop-up or
        // disable paying.
        CountDownTimer countDownTimer=new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String[] times3 = (String[]) DateUtils.getLeftTime3(millisUntilFinished / 1000, 2);//第一个数组元素是时，第二个数组元素是分，第三个数组元素是秒
                if (null != times3) {
                    tv_time_h.setText(times3[0]);
                    tv_time_m.setText(times3[1]);
                    tv_time_s.setText(times3[2]);

                }
            }
            @Override
            public void onFinish() {
                tv_time_h.setText("0");
                tv_time_m.setText("0");
                tv_time_s.setText("0");
            }
        };

        countDownTimer.start();
        // Cancelling on dismiss stops ticks from writing to a closed pop-up. This covers the close
        // button, an outside tap, and the dismissal after payConfirm succeeds.
        customPopupWindow.setOnDismissListener(countDownTimer::cancel);
        RelativeLayout rlt_alipay=(RelativeLayout)customPopupWindow.getItemView(R.id.rlt_alipay);
        RelativeLayout rlt_wxpay=(RelativeLayout)customPopupWindow.getItemView(R.id.rlt_wxpay);
        XRadioGroup llt_pay_channel=(XRadioGroup)customPopupWindow.getItemView(R.id.llt_pay_channel);


        RadioButton rb_alipay=(RadioButton)customPopupWindow.getItemView(R.id.rb_alipay);
        // Tapping the whole row checks its radio button, and the group listener below then records
        // the choice in classtype.
        rlt_alipay.setOnClickListener(view -> {
            rb_alipay.setChecked(true);

        });

        RadioButton rb_wx=(RadioButton)customPopupWindow.getItemView(R.id.rb_wx);
        rlt_wxpay.setOnClickListener(view -> {
            rb_wx.setChecked(true);
        });


        // Only rb_alipay and rb_wx change classtype; any other checked id leaves it unchanged.
        llt_pay_channel.setOnCheckedChangeListener((group, id) -> {
            switch (id){
                case R.id.rb_alipay:
                    classtype=2;
                    break;
                case R.id.rb_wx:
                    classtype=1;
                    break;
            }
        });

        // Rows are made visible only for entries whose classtype is 2 (Alipay) or 1 (WeChat).
        // Other values are ignored, duplicate entries just set visibility again, and the loop
        // never hides a row.
        for( int i=0;i<list.size();i++){
            PayOrTXBean bean=(PayOrTXBean)list.get(i);
            switch (bean.classtype){
                case 2:

                    rlt_alipay.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rlt_wxpay.setVisibility(View.VISIBLE);
                    break;
            }
        }


        TextView tv_pay=(TextView)customPopupWindow.getItemView(R.id.tv_pay);
        // The button text is fixed here and is not taken from payprice.
        tv_pay.setText("支付100元");
        tv_pay.setOnClickListener(v -> {
            // Paying needs a non-empty channel list and a chosen channel; otherwise the tap does
            // nothing.
            if(list.size()>0 && classtype>0){
               payConfirm(customPopupWindow);
            }
        });

    }

    /**
     * Posts the order with the intent's id and price, using classtype as paytype. On success the
     * pop-up closes, which also cancels its countdown, and the result data is parsed into a
     * PayOrTXBean. A type of "web" opens data as a URL with ACTION_VIEW. Otherwise data goes to
     * the WeChat or Alipay wrapper, depending on classtype.
     */
    private void payConfirm(CustomPopupWindow customPopupWindow){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("id", id);
        params.put("payprice", payprice);
        params.put("paytype", classtype);
        params.put("method", "ExeRmbUnpaidGoldcoin");
        RestClient.post(UrlUtils.greenStoneBuy(), StringUtil.convertParams2(params, mContext),this, new LoadingResponseHandler(this,true,null,"payConfirm") {
            @Override
            protected void success(String response) {
                customPopupWindow.dismiss();
                Log.d("payData",StringUtil.convertResultData(response,"payConfirm"));
                // For classtype 3, the caller receives result 1 and the screen finishes without
                // starting any payment SDK.
                if (classtype==3){
                    setResult(1);
                    finish();
                }else if(classtype==1){
                    PayOrTXBean payOrTXBean=JSONObject.parseObject(StringUtil.convertResultData(response,"payConfirm"),PayOrTXBean.class);
                    if("web".equals(payOrTXBean.type)){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(payOrTXBean.data);
                        intent.setData(content_url);
                        startActivity(intent);
                    }else if("wxpay".equals(payOrTXBean.type)){
                        // data must be a JSON object string. If parsing fails, the exception is
                        // only printed and no payment starts.
                        try {
                            org.json.JSONObject jsonObject=new org.json.JSONObject(payOrTXBean.data);
                            WXPayCommon wxPayCommon=WXPayCommon.getInstance(mContext);
                            wxPayCommon.startPay(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(classtype==2){
                    PayOrTXBean payOrTXBean=JSONObject.parseObject(StringUtil.convertResultData(response,"payConfirm"),PayOrTXBean.class);
                    if("web".equals(payOrTXBean.type)){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(payOrTXBean.data);
                        intent.setData(content_url);
                        startActivity(intent);
                    }else {
                        // Any type other than "web" is treated as an Alipay order string, and the
                        // outcome comes back through myHandler.
                        AliPayCommon aliPayCommon=new AliPayCommon(myHandler,mContext,payOrTXBean.data);
                        aliPayCommon.pay();
                    }
                }
            }
        });
    }

    /**
     * Handles the Alipay result. The string is split on ';', the first part decides success and
     * the second part supplies the message.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = (String) msg.obj;
                String statusCode = result.split(";")[0];
                String memo = result.split(";")[1];
                // Drops the first six characters and the last one, so a part such as memo={text}
                // becomes text.
                memo = memo.substring(6, memo.length() - 1);
                // A status part containing 9000 counts as success and opens PaySuccessActivity
                // with request code 1; any other status shows the memo as a toast.
                if (statusCode.contains("9000")) {
                    startActivityForResult(new Intent(mContext, PaySuccessActivity.class),1);
                } else {
                    ToastUtils.showToast(mContext, memo);
                }
            }
        }
    }
    //微信支付结果回调广播
    class WXPayResultBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode defaults to -1, which equals ERR_COMM, so it shows the failure
            // toast. Codes other than 0, -1 and -2 are ignored.
            int errCode = intent.getIntExtra("errCode", -1);
            String payMessage = intent.getStringExtra("payMessage");

            Log.d("wxPaySuccess", payMessage);
            // 0：成功，-1：失败，-2：用户取消
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Request code 1 lets onActivityResult refresh the promotion state when
                    // PaySuccessActivity returns result 2.
                    startActivityForResult(new Intent(mContext, PaySuccessActivity.class),1);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showToast(mContext,"支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast(mContext,"支付取消");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in processLogic; without
        // this the receiver would outlive the activity.
        unregisterReceiver(wxPayResultBroadCast);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both payment result paths start PaySuccessActivity with request code 1. Result 2 re-runs
        // systemGG so that ishuafei, the buy button and the rule text reflect the payment, and any
        // other codes are ignored.
        if (requestCode==1 && resultCode==2){
            systemGG();
        }
    }
}
