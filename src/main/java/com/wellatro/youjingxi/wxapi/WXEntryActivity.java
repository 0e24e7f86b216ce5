/*
 * Receives the answers the WeChat SDK delivers by intent, both on first launch and when the
 * activity is reused. WXPayCommon.handleIntent parses each intent and calls back onReq or onResp.
 * Each path ends in finish, so the activity shows nothing.
 */
package com.wellatro.youjingxi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wellatro.youjingxi.activity.TixianActivity;

/**
 * WeChat's answers, passed on inside the app: an authorization's code to the withdrawal screen (message
 * 3), a share as the "share_wx" broadcast, a payment (through WXPayEntryActivity) as the "wxpay"
 * broadcast with errCode and payMessage.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent in step with the answer now being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // False means the intent held nothing for the SDK, so nothing will call back and the
        // activity closes now.
        if (!WXPayCommon.getInstance(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that start in WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Payment results are broadcast whatever their errCode, and receivers judge success.
            // setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent("wxpay").setPackage(getPackageName())
                    .putExtra("errCode", resp.errCode).putExtra("payMessage", resp.errStr));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The authorization code is posted to the withdrawal screen only while its static
            // instance is set; otherwise it is dropped.
            if (type == ConstantsAPI.COMMAND_SENDAUTH && TixianActivity.tixianActivityInstance != null) {
                TixianActivity.tixianActivityInstance.myHandler.obtainMessage(3, ((SendAuth.Resp) resp).code).sendToTarget();
            } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                sendBroadcast(new Intent("share_wx").setPackage(getPackageName()));
            }
        }
        finish();
    }
}
