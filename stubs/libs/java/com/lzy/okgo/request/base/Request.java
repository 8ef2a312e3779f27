// Stand-in for OkGo 3 (com.lzy.okgo): the request builder base. execute() calls onStart on the
// main thread, sends the call with OkHttp on its worker threads, converts the response there and
// delivers onSuccess/onError then onFinish on the main thread (android.os.Handler on the main
// Looper). HTTP 404 and >= 500, an I/O failure or a failing convertResponse go to onError.
// onSuccess gets what convertResponse returned as body(); the raw response handed on carries in
// memory whatever convertResponse left unread of its body.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** Accepted; no cache is kept. */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request for this method, params and URL. */
    protected abstract okhttp3.Request.Builder newRawRequest();

    public void execute(final Callback<T> callback) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request rawRequest;
                try {
                    okhttp3.Request.Builder builder = newRawRequest();
                    for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
                        builder.header(h.getKey(), h.getValue());
                    }
                    if (tag != null) {
                        builder.tag(tag);
                    }
                    rawRequest = builder.build();
                } catch (IllegalArgumentException badUrl) {
                    deliver(callback, Response.<T>error(null, badUrl));
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(rawRequest).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callback, Response.<T>error(null, e));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response raw) {
                        deliver(callback, handle(callback, raw));
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    /** Worker thread: convert, keep the result, then keep what is left of the body in memory. */
    private Response<T> handle(Callback<T> callback, okhttp3.Response raw) {
        try {
            int code = raw.code();
            if (code == 404 || code >= 500) {
                return Response.error(inMemory(raw, restOf(raw)),
                        new IOException("HTTP " + code + " " + raw.message()));
            }
            T body;
            try {
                body = callback.convertResponse(raw);
            } catch (Throwable t) {
                return Response.error(inMemory(raw, new byte[0]), t);
            }
            return Response.success(body, inMemory(raw, restOf(raw)));
        } catch (IOException e) {
            return Response.error(inMemory(raw, new byte[0]), e);
        } finally {
            raw.close();
        }
    }

    private static byte[] restOf(okhttp3.Response raw) throws IOException {
        ResponseBody body = raw.body();
        if (body == null) {
            return new byte[0];
        }
        try {
            return body.bytes();
        } catch (IllegalStateException closed) {
            // convertResponse already read and closed it.
            return new byte[0];
        }
    }

    private static okhttp3.Response inMemory(okhttp3.Response raw, byte[] bytes) {
        ResponseBody body = raw.body();
        return raw.newBuilder()
                .body(ResponseBody.create(bytes, body == null ? null : body.contentType()))
                .build();
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
