package com.wellatro.youjingxi.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an Alipay order off the main thread; the SDK's answer ("resultStatus={..};memo={..};result={..}")
 * comes back to the handler as message 200.
 */
public class AliPayCommon {
    private final Handler handler;
    private final Context context;
    private final String orderInfo;

    public AliPayCommon(Handler handler, Context context, String orderInfo) {
        this.handler = handler;
        this.context = context;
        this.orderInfo = orderInfo;
    }

    public void pay() {
        new Thread(() -> {
            String result = new PayTask((Activity) context).pay(orderInfo, true);
            handler.obtainMessage(200, result).sendToTarget();
        }).start();
    }
}
