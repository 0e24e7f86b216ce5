/*
 * Plain stand-in for Alipay's SDK (com.alipay.sdk.app), which no registry here serves: billing is not
 * available here, so every payment answers unpaid (resultStatus 6001), never 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String STATUS = "6001", MEMO = "支付宝支付不可用";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }
}
