// Stand-in for OkGo 3 (com.lzy.okgo): the request callback. All methods but convertResponse run
// on the main thread, in OkGo's order: onStart, then onSuccess or onError, then onFinish.
// convertResponse runs on the worker thread with the live response.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** Never called: the stand-in keeps no cache. */
    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Never called by the stand-in (no upload progress is measured). */
    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
