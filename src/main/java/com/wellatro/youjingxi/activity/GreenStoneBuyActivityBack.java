/*
 * Runs a purchase screen for the stone currency: it either lists recharge tiers from the server
 * (type 0) or pays for one prepared box order passed in the intent (type 1). On start it registers
 * a receiver for WeChat pay results and loads the allowed pay channels. For type 0 it also builds
 * one tappable row per tier, keeping the chosen id and price in fields. Paying opens a bottom
 * popup where the user picks WeChat or Alipay into classtype, and its submit posts an order whose
 * reply either opens a browser URL or goes to the WeChat or Alipay helper. Success screens and the
 * promotion screen report back through request code 1, and onActivityResult passes code 2 or 3 on
 * to the caller and closes.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.alipay.AliPayCommon;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;
import com.wellatro.youjingxi.bean.PayOrTXBean;
import com.wellatro.youjingxi.bean.RechargeInfoBean;
import com.wellatro.youjingxi.bean.TixianBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.GlideRoundTransform;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWin;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

/**
 * Extends BaseActivity, whose template hooks (loadViewLayout, setListener, processLogic,
 * onClickEvent) drive setup; the topbar views and mContext it uses come from that base class.
 */
public class GreenStoneBuyActivityBack extends BaseActivity {


    @BindView(R.id.tv_recharge_rate)
    TextView tv_recharge_rate;
    @BindView(R.id.llt_balance_not_enough)
    LinearLayout llt_balance_not_enough;
    @BindView(R.id.tv_stone_green_num)
    TextView tv_stone_green_num;
    @BindView(R.id.tv_stone_green_rmb)
    TextView tv_stone_green_rmb;
    @BindView(R.id.tv_stone_green_num_promotion_time_left)
    TextView tv_stone_green_num_promotion_time_left;
    @BindView(R.id.rlt_balance_not_enough)
    RelativeLayout rlt_balance_not_enough;
    @BindView(R.id.rlt_balance_not_enough_promotion)
    RelativeLayout rlt_balance_not_enough_promotion;
    @BindView(R.id.iv_balance_not_enough)
    ImageView iv_balance_not_enough;
    @BindView(R.id.iv_box_img)
    ImageView iv_box_img;
    @BindView(R.id.tv_blance)
    TextView tv_blance;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.rg_recharge)
    LinearLayout rg_recharge;
    @BindView(R.id.llt_recharge)
    LinearLayout llt_recharge;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_trade_record)
    ImageView iv_trade_record;
    /**
     * Image URL of the box, read from the intent only when type is 1.
     */
    String boxImg;
    /**
     * Only set when type is 1; it stays null for type 0, and onActivityResult uses that to tell
     * the two modes apart.
     */
    GreenStoneBuyBean greenStoneBuyBean;
    /**
     * Filled by rechargeInfo's response; the row click listeners read its ishuafei flag later, so
     * it must outlive the request.
     */
    RechargeInfoBean rechargeInfoBean;

    /**
     * Read once from the intent extra "type", defaulting to 0; it picks both the layout section
     * shown and the request payConfirm builds.
     */
    int type;
    //链接type
    //0 无箱子支付
    //1 有箱子支付

    String payprice;

    /**
     * Raw list of PayOrTXBean parsed from payOrTixianInfo; it stays null until that request
     * succeeds, which keeps the pay button from opening the popup.
     */
    List payChannelList;
    //支付类型  1:微信，2:支付宝

    int classtype;


    @Override
    protected void findViewById() {

    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, otherwise the @BindView fields would
        // find no views.
        setContentView(R.layout.activity_green_stone_buy);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void setListener() {
        tv_pay.setOnClickListener(this);
        iv_trade_record.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        // Tapping the plain offer only swaps the check icon; it sets no price, because payprice
        // was already taken from greenStoneBuyBean in processLogic.
        rlt_balance_not_enough.setOnClickListener(view -> {
            iv_balance_not_enough.setImageResource(R.mipmap.ic_check_press);
        });
        // Picking the promotion offer clears the check icon and opens the promotion screen under
        // request code 1, so its result lands in onActivityResult.
        rlt_balance_not_enough_promotion.setOnClickListener(view -> {
            iv_balance_not_enough.setImageResource(R.mipmap.ic_check_normal);
            Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
            intent.putExtra("id", greenStoneBuyBean.id);
            intent.putExtra("payprice", greenStoneBuyBean.payreat);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void processLogic() {
        // The handler is created here before any payment can start, because AliPayCommon is given
        // myHandler to post its result to.
        myHandler = new MyHandler();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxpay");
        // From Android 13 (TIRAMISU) a runtime receiver must state whether it is exported; this
        // one is marked not exported. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayResultBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayResultBroadCast, intentFilter);
        }
        type = getIntent().getIntExtra("type", 0);
        initView();
        // Pay channels are loaded for both types; type 0 also fetches the tier list, while type 1
        // fills the screen from the passed bean.
        payOrTixianInfo();
        if (type == 0) {
            llt_recharge.setVisibility(View.VISIBLE);
            rechargeInfo();
        } else if (type == 1) {
            llt_balance_not_enough.setVisibility(View.VISIBLE);
            boxImg = getIntent().getStringExtra("boxImg");
            // Assumes the caller put a GreenStoneBuyBean under "greenStone" when type is 1; the
            // lines after it dereference the bean directly.
            greenStoneBuyBean = (GreenStoneBuyBean) getIntent().getSerializableExtra("greenStone");

            Glide.with(mContext).load(boxImg).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(iv_box_img);
            tv_stone_green_num.setText(greenStoneBuyBean.paymoney + "个魔石");
            tv_stone_green_rmb.setText(greenStoneBuyBean.payrmb + "元");
            tv_blance.setText(greenStoneBuyBean.balance_integral);
            tv_pay.setText("￥" + greenStoneBuyBean.payrmb + " 确认支付");
            // For type 1 the amount to pay is fixed to the bean's payrmb; payConfirm sends only
            // the order number for this type, not the price.
            payprice = greenStoneBuyBean.payrmb;
            // When ishuafei is 0 the promotion row is shown with a live countdown; for any other
            // value it stays as the layout defines it.
            if (greenStoneBuyBean.ishuafei == 0) {//是否有首充活动
                rlt_balance_not_enough_promotion.setVisibility(View.VISIBLE);
                // Counts down 300000 ms (5 × 60 × 1000) with a tick each second; onTick passes the
                // remaining whole seconds, e.g. 299500 ms becomes 299, to DateUtils.getLeftTime3.
                countDownTimer = new CountDownTimer(1000 * 5 * 60, 1000) {
                    @Override
                    public void onTick(long l) {
                        String str = (String) DateUtils.getLeftTime3(l / 1000, 1);
                        if (str != null)
                            tv_stone_green_num_promotion_time_left.setText("活动剩余时间:" + str);
                    }

                    @Override
                    public void onFinish() {
                        tv_stone_green_num_promotion_time_left.setText("活动剩余时间:00时00分00秒");
                    }
                };
                countDownTimer.start();
            }
        }
    }

    WXPayResultBroadCast wxPayResultBroadCast = new WXPayResultBroadCast();
    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in processLogic; the timer is cancelled too, so its ticks
        // stop touching views after the activity is gone.
        unregisterReceiver(wxPayResultBroadCast);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Receives the "wxpay" broadcast carrying the WeChat SDK errCode; codes other than the three
     * handled ones are ignored, and a missing errCode defaults to -1.
     */
    class WXPayResultBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errCode", -1);
            Log.d("wxPaySuccess", intent.getStringExtra("payMessage"));
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success the success screen opens under request code 1, so its return
                    // value is handled like the promotion screen's.
                    startActivityForResult(new Intent(mContext, PaySuccessActivity.class), 1);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showToast(mContext, "支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast(mContext, "支付取消");
                    break;
            }

        }
    }

    /**
     * Fetches the tier list for type 0 and inflates one item_recharge row per TixianBean into
     * rg_recharge; rows are appended, so calling this twice would duplicate them.
     */
    private void rechargeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeRmbGetPayMoney");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.rechargeInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "rechargeInfo") {
            @Override
            protected void success(String content) {
                rechargeInfoBean = JSONObject.parseObject(StringUtil.convertResultData(content, "rechargeInfo"), RechargeInfoBean.class);
                tv_blance.setText(rechargeInfoBean.thingprice);
                tv_recharge_rate.setText(rechargeInfoBean.remake);
                if (rechargeInfoBean.list.size() > 0) {
                    for (int i = 0; i < rechargeInfoBean.list.size(); i++) {
                        final TixianBean bean = rechargeInfoBean.list.get(i);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, null);
                        final ImageView iv_img = view.findViewById(R.id.iv_img);
                        Glide.with(mContext).load(bean.imgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).bitmapTransform(new GlideRoundTransform(mContext)).into(iv_img);
                        ((TextView) view.findViewById(R.id.tv_num)).setText(bean.msmoney + "个魔石");
                        ((TextView) view.findViewById(R.id.tv_rmb)).setText(bean.payrmb + "元");
                        TextView tv_extra = view.findViewById(R.id.tv_extra);
                        // The extra label follows two rules: with ishuafei 0 only fromtype 6 rows
                        // show huafei, and with ishuafei 1 every row shows zsprice; a value of "0"
                        // hides it. For example, ishuafei 1 with zsprice "5" shows "5", and with
                        // "0" hides it. Other combinations leave the layout default.
                        if (rechargeInfoBean.ishuafei == 0 && bean.fromtype == 6) {
                            if ("0".equals(bean.huafei)) {
                                tv_extra.setVisibility(View.GONE);
                            } else {
                                tv_extra.setVisibility(View.VISIBLE);
                                tv_extra.setText(bean.huafei);
                            }
                        }
                        if (rechargeInfoBean.ishuafei == 1) {
                            if ("0".equals(bean.zsprice)) {
                                tv_extra.setVisibility(View.GONE);
                            } else {
                                tv_extra.setVisibility(View.VISIBLE);
                                tv_extra.setText(bean.zsprice);
                            }
                        }
                        // A final copy of the loop index is needed because the lambda cannot
                        // capture the changing i.
                        final int pos = i;
                        view.setOnClickListener(view1 -> {
                            // Promotion rows (ishuafei 0, fromtype 6) open
                            // GreenStonePromotionActivity instead of being selected; every other
                            // row stores its id and price for payConfirm and moves the check mark.
                            if (rechargeInfoBean.ishuafei == 0 && bean.fromtype == 6) {
                                Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
                                intent.putExtra("id", bean.id);
                                intent.putExtra("payprice", bean.payrmb);
                                startActivityForResult(intent, 1);
                            } else {
                                id = bean.id;
                                payprice = bean.payrmb;
                                changeStyle(pos);
                            }

                        });
                        rg_recharge.addView(view);
                    }

                }
            }
        });
    }

    /**
     * Chosen tier id for type 0; payConfirm refuses to send while it is blank, so a row tap must
     * come first.
     */
    String id;

    /**
     * Assumes every child of rg_recharge has an iv_check view. With three rows and pos 1, only the
     * middle row gets the "yes" dot and the other two get "no".
     */
    private void changeStyle(int pos) {
        for (int i = 0; i < rg_recharge.getChildCount(); i++) {
            View view = rg_recharge.getChildAt(i);
            final ImageView iv_check = view.findViewById(R.id.iv_check);
            if (i == pos) {
                iv_check.setImageResource(R.mipmap.ic_red_dot_yes);
            } else {
                iv_check.setImageResource(R.mipmap.ic_red_dot_no);
            }
        }
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        topbar_tv_title.setText("魔石购买");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.white));
        // Html.fromHtml renders the two font tags so the agreement title shows in a different
        // colour from the lead-in text.
        tv_xieyi.setText(Html.fromHtml("<font color=\"#484848\">支付即同意</font><font color=\"#6D1BF5\">《魔石购买用户协议》</font>"));
    }

    private void payOrTixianInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        // Sends state 2 together with the channel method name; the reply is parsed as a list of
        // PayOrTXBean whose classtype values decide which pay rows appear.
        map.put("state", 2);
        map.put("method", "ExeGetChannelRmbType");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.payOrTixianInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "payOrTixianInfo") {
            @Override
            protected void success(String content) {
                payChannelList = JSONObject.parseArray(StringUtil.convertResultData(content, "payOrTixianInfo"), PayOrTXBean.class);
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlUtils.rechargeRule());
                startActivity(intent);
                break;
            case R.id.tv_pay:
                // The popup only opens once the channel list has loaded and the agreement box is
                // checked; either gap shows the same agreement toast.
                if (payChannelList == null || !checkbox.isChecked()) {
                    ToastUtils.showToast(mContext, "请先同意魔石购买用户协议");
                    return;
                }
                showPayPopWindow(payChannelList);
                break;
            case R.id.iv_trade_record:
                Intent intent2 = new Intent(mContext, GreenStoneTradeRecordActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds a new popup on each call; classtype is a field, so a choice made in an earlier popup
     * is still held when a later one opens.
     */
    private void showPayPopWindow(List data) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_order_pay_popwindow_show, null);
        CustomPopupWin popupWindow = new CustomPopupWin(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // In type 1, leaving the popup by back or close shows the new-player dialog, whose OK
        // button calls this method again.
        popupWindow.setOnBackPressListener(() -> {
            popupWindow.dismiss();
            if (type == 1) {
                showNewPlayerActiveDialog();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.setFocusable(true);
        // A freshly inflated copy of the page layout is passed only as the anchor view, to supply
        // a window token for showAtLocation at the bottom.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_green_stone_buy, null);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(view1 -> {
            popupWindow.dismiss();
            if (type == 1) {
                showNewPlayerActiveDialog();
            }
        });
        ((TextView) view.findViewById(R.id.tv_pay_money)).setText("￥" + payprice);
        RelativeLayout rlt_alipay = view.findViewById(R.id.rlt_alipay);
        RelativeLayout rlt_wxpay = view.findViewById(R.id.rlt_wxpay);
        XRadioGroup llt_pay_channel = view.findViewById(R.id.llt_pay_channel);
        RadioButton rb_alipay = view.findViewById(R.id.rb_alipay);
        rlt_alipay.setOnClickListener(v -> rb_alipay.setChecked(true));
        RadioButton rb_wx = view.findViewById(R.id.rb_wx);
        rlt_wxpay.setOnClickListener(v -> rb_wx.setChecked(true));
        // Maps the checked radio to classtype: 1 for WeChat, 2 for Alipay; tapping a whole row
        // checks its radio, so the row and the button act the same.
        llt_pay_channel.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_wx:
                    //微信
                    classtype = 1;
                    break;
                case R.id.rb_alipay:
                    //支付宝
                    classtype = 2;
                    break;
            }
        });
        // A pay row is made visible only when the server lists its channel as classtype 1 or 2;
        // other values are skipped.
        for (int i = 0; i < data.size(); i++) {
            switch (((PayOrTXBean) data.get(i)).classtype) {
                case 1:
                    rlt_wxpay.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlt_alipay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        ((TextView) view.findViewById(R.id.tv_pay)).setOnClickListener(view1 -> {
            // Submit does nothing until the channel list is non-empty and a channel has been
            // chosen (classtype starts at 0).
            if (data.size() > 0 && classtype > 0) {
                payConfirm(popupWindow);
            }
        });
    }

    /**
     * Dialog offered when a type 1 user backs out of paying; OK reopens the pay popup with the
     * same channel list and cancel just closes the dialog.
     */
    private void showNewPlayerActiveDialog() {
        final Dialog requireDialog = DialogUtil.initDialog(mContext, R.layout.dialog_new_player_active, true);
        RelativeLayout rlt_2 = requireDialog.findViewById(R.id.rlt_2);
        rlt_2.setVisibility(View.VISIBLE);
        requireDialog.findViewById(R.id.tv_ok_).setOnClickListener(view -> {
            requireDialog.dismiss();
            showPayPopWindow(payChannelList);
        });
        requireDialog.findViewById(R.id.tv_cancel_).setOnClickListener(view -> {

            requireDialog.dismiss();
        });
    }


    /**
     * Builds one of two requests from type: type 0 sends the chosen tier id, price and paytype,
     * and type 1 sends the box order number and classtype. On success the popup closes and the
     * reply is routed by classtype.
     */
    private void payConfirm(CustomPopupWin popupWindow) {
        String url = null;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        switch (type) {
            case 0:
                // Stops before any network call when no tier has been tapped, so the server never
                // gets an empty id.
                if (StringUtil.isBlank(id)) {
                    ToastUtils.showToast(mContext, "请选择充值金额");
                    return;
                }
                map.put("id", id);
                map.put("payprice", payprice);
                map.put("paytype", classtype);
                map.put("method", "ExeRmbUnpaidGoldcoin");
                url = UrlUtils.greenStoneBuy();
                break;
            case 1:
                map.put("orderno", greenStoneBuyBean.orderno);
                map.put("classtype", classtype);
                map.put("method", "ExeWriteBoxPayRmb");
                url = UrlUtils.payConfirm();
                break;
        }

        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(url, params, this, new LoadingResponseHandler(this, true, null, "payConfirm") {
            @Override
            protected void success(String content) {
                popupWindow.dismiss();
                Log.d("payData", StringUtil.convertResultData(content, "payConfirm"));
                //支付类型  1:微信，2:支付宝
                if (classtype == 3) {
                    setResult(1);
                    finish();
                } else if (classtype == 1) {
                    //微信
                    PayOrTXBean bean = JSONObject.parseObject(StringUtil.convertResultData(content, "payConfirm"), PayOrTXBean.class);
                    // A reply of type "web" opens bean.data as a URL in an external viewer;
                    // "wxpay" parses bean.data as JSON for the WeChat helper, and any other type
                    // does nothing.
                    if ("web".equals(bean.type)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.data);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if ("wxpay".equals(bean.type)) {
                        try {
                            // The WeChat result comes back later through the "wxpay" broadcast
                            // handled by WXPayResultBroadCast, not through this callback.
                            WXPayCommon.getInstance(mContext).startPay(new org.json.JSONObject(bean.data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (classtype == 2) {
                    PayOrTXBean bean = JSONObject.parseObject(StringUtil.convertResultData(content, "payConfirm"), PayOrTXBean.class);
                    // For Alipay any type other than "web" passes bean.data to AliPayCommon, which
                    // reports back through myHandler.
                    if ("web".equals(bean.type)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.data);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        new AliPayCommon(myHandler, mContext, bean.data).pay();
                    }
                }
            }
        });

    }

    MyHandler myHandler;

    /**
     * Handles only what 200; msg.obj must be a String with at least two ";"-separated parts, the
     * first holding the status and the second the message.
     */
    class MyHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //处理消息
            if (msg.what == 200) {
                //由于这里只做支付宝支付，因此只需要考虑支付宝的情况即可,获取resultStatus，对不同情况进行逻辑处理
                String status = (String) msg.obj;
                String resultCode = status.split(";")[0];
                String result = status.split(";")[1];
                // Drops the first six and the last character of the second part: for a part of
                // length 10, the characters at indexes 6 to 8 are kept and shown on failure.
                String resultShow = result.substring(6, (result.length() - 1));

                // A status containing "9000" counts as success and opens the success screen under
                // request code 1; any other status shows the extracted message as a toast.
                if (resultCode.contains("9000")) {
                    startActivityForResult(new Intent(mContext, PaySuccessActivity.class), 1);
                } else {
                    ToastUtils.showToast(mContext, resultShow);
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the promotion and success screens. Result 2 is passed on,
        // with the bean attached in type 1 so the caller gets the box order back.
        if (requestCode == 1 && resultCode == 2) {
            if (greenStoneBuyBean != null) {
                Intent intent = new Intent();
                intent.putExtra("greenStone", greenStoneBuyBean);
                setResult(2, intent);
            } else {
                setResult(2);
            }

            finish();
        } else if (requestCode == 1 && resultCode == 3) {
            if (greenStoneBuyBean != null) {
                setResult(3);
            } else {
                setResult(2);
            }
            finish();
        }
    }
}
