package com.wellatro.youjingxi.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * The app's HTTP client: form (or multipart) POSTs to the server, and plain GETs.
 */
public class RestClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(20 * 1000);
    }

    public static void post(String url, RequestParams params, Context context, LoadingResponseHandler handler) {
        client.post(context, url, params, handler);
    }

    public static void get(String url, Context context, LoadingResponseHandler handler) {
        client.get(context, url, handler);
    }
}
