package com.wellatro.youjingxi.wxapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.youjingxi.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's link to WeChat: pays with the server's pay parameters; the result comes back through
 * WXPayEntryActivity as the "wxpay" broadcast.
 */
public class WXPayCommon {
    public static final String APP_ID = "wx7f3c2a9d5e1b4c68";

    private static WXPayCommon instance;

    private final Context context;
    private final IWXAPI api;

    private WXPayCommon(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID);
        api.registerApp(APP_ID);
    }

    public static synchronized WXPayCommon getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayCommon(context);
        }
        return instance;
    }

    /** The WeChat API, or null (said in a toast) when no WeChat app is installed to do what is asked. */
    public IWXAPI api(String action) {
        if (api.isWXAppInstalled()) {
            return api;
        }
        ToastUtils.showToast(context, "未安装微信，无法" + action);
        return null;
    }

    /** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    /** Pays with the keys of a WeChat app payment: appid, partnerid, prepayid, noncestr, timestamp, package, sign. */
    public void startPay(JSONObject params) throws JSONException {
        IWXAPI wx = api("支付");
        if (wx == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = params.getString("appid");
        req.partnerId = params.getString("partnerid");
        req.prepayId = params.getString("prepayid");
        req.nonceStr = params.getString("noncestr");
        req.timeStamp = params.getString("timestamp");
        req.packageValue = params.getString("package");
        req.sign = params.getString("sign");
        wx.sendReq(req);
    }
}
