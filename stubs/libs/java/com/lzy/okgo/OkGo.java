// Stand-in for OkGo 3 (com.lzy.okgo), which is not served: the entry point. It hands every request
// on to one OkHttp 4 client. Only the members this app calls (or its Application would call) exist.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Accepted; requests need no application (no cache is kept). */
    public OkGo init(Application app) {
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // OkGo's default timeouts are 60 s.
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
