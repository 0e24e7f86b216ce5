package com.wellatro.youjingxi.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The app's HTTP client: form (or multipart) POSTs to the server, and plain GETs.
 */
public class RestClient {
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets a context of its own: requests running at once in the client's shared
        // context pick up each other's connections and fail with "Connection has been shut down".
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(), uriRequest, contentType, responseHandler, context);
        }
    };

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
