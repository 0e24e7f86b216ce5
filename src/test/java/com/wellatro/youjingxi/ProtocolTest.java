/*
 * Checks the request and answer path end to end. A bare Activity serves as the context. sysStatus
 * builds params with StringUtil.convertParams2, posts them through RestClient and idles until the
 * handler's success stores the raw answer and what convertResultData made of it. One test reads
 * the converted data; the other makes the backend refuse and checks the null result and the toast.
 */
package com.wellatro.youjingxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.wellatro.youjingxi.bean.SystemActiveStatusBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The request / answer protocol between the app and the backend replacement. */
public class ProtocolTest extends AppTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough as the context the request helpers and the handler need.
        activity = launch(Activity.class);
    }

    /** Posts ExeGetSysStatus for the uid and returns what convertResultData gave back. */
    private String[] sysStatus(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("method", "ExeGetSysStatus");
        RequestParams requestParams = StringUtil.convertParams2(params, activity);
        // An array lets the anonymous handler write its results: index 0 holds the raw answer and
        // index 1 the converted one.
        String[] result = new String[2];
        RestClient.post(UrlUtils.systemActiveStatus(), requestParams, activity,
                new LoadingResponseHandler(activity, false, null, "systemActiveStatus") {
                    @Override
                    protected void success(String response) {
                        result[0] = response;
                        result[1] = StringUtil.convertResultData(response, "systemActiveStatus");
                    }
                });
        // The wait ends on the raw answer, so success must run even for a refused answer.
        assertTrue("no answer", Ui.idleUntil(() -> result[0] != null, 10_000));
        return result;
    }

    @Test
    public void statusComesBackDecrypted() {
        String[] result = sysStatus("10002");
        SystemActiveStatusBean bean = JSONObject.parseObject(result[1], SystemActiveStatusBean.class);
        // These values are what the backend replacement holds for uid 10002.
        assertEquals(1, bean.qcisclose);
        assertEquals(1, bean.joinState);
        assertEquals("1", bean.boxid);
        assertEquals("9.9", bean.payreat);
        // The raw text lacks a field name that the converted JSON has, showing the conversion
        // decodes the data.
        assertTrue("data travels encrypted", !result[0].contains("payreat"));
    }

    @Test
    public void refusedAnswerShowsItsMessage() {
        // Throwing a Refusal makes the backend answer with that message in place of the status.
        backend.on("ExeGetSysStatus", r -> {
            throw new Backend.Refusal("系统维护中");
        });
        String[] result = sysStatus("10001");
        // success still ran, but convertResultData gave null for the refused answer, and its
        // message is the latest toast.
        assertNull(result[1]);
        assertEquals("系统维护中", toast());
    }
}
