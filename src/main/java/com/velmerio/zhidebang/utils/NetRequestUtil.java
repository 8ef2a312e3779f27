/*
 * Sends one HTTP request through OkGo per instance, configured by the nested Builder and started
 * from the constructor as soon as build is called. The request goes to the base url with the
 * method appended and is tagged with the method. It carries the builder's headers, params and
 * cache mode. A successful body is parsed as JSON, a nonzero errcode is shown as a toast with msg,
 * and the object is then passed to the NetSuccessListener. When showDialog is set, a loading
 * dialog for that instance opens on start and closes on success, error and finish. downLoadFile is
 * a separate static path that saves a file and passes its events to an OnDownloadListener.
 */
package com.velmerio.zhidebang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.RequestUrls;
import com.velmerio.zhidebang.views.dialogs.LoadingDialog;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public class NetRequestUtil {

    /**
     * Base address; the request target is this string with method appended.
     */
    private String url;

    /**
     * Endpoint path appended to url and also used as the OkGo tag, so requests can be cancelled by
     * tag.
     */
    private String method;

    /**
     * The same object as the builder's params, not a copy, so every param added before build is
     * sent.
     */
    private HttpParams requestParams;

    private NetSuccessListener netSuccessListener;

    private Context mContext;

    private HttpHeaders headers = new HttpHeaders();

    /**
     * Defaults to FIRST_CACHE_THEN_REQUEST from the builder, but onCacheSuccess is empty, so
     * cached copies never reach the listener; only network responses do.
     */
    private CacheMode cacheMode;

    /**
     * When true, the loading dialog opens in onStart and closes in onSuccess, onError and
     * onFinish.
     */
    private boolean showDialog;

    private LoadingDialog loadingDialog;
    private JSONObject jsonObject;
    /**
     * Copies the builder's settings and then starts the request at once, so building also sends.
     * way is compared with post ignoring case; any other value, null included, sends a GET with
     * the same headers, params, cache mode and tag.
     */
    private NetRequestUtil(Builder builder, String way) {
        this.url = builder.url;
        this.method = builder.method;
        this.requestParams = builder.requestParams;
        this.netSuccessListener = builder.netSuccessListener;
        this.mContext = builder.mContext;
        this.headers = builder.headers;
        this.showDialog = builder.showDialog;
        this.cacheMode = builder.cacheMode;
        this.jsonObject = builder.jsonObject;
        // loadingDialog is always null at this point because the field has no initializer, so
        // every instance gets a new dialog; it cannot be closed with back or an outside touch,
        // only through cancelDialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if ("post".equalsIgnoreCase(way)) {
            // url and method are joined with nothing in between, so one of them must supply the
            // slash.
            OkGo.<String>post(url + method).headers(headers).params(requestParams).cacheMode(cacheMode).tag(method).execute(new Callback<String>() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    if (showDialog) {
                        showDialog("loading...");
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {

                }

                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject object = null;
                    try {

                        // The trimmed body must be a JSON object; an array or plain text throws
                        // JSONException, which the catch below turns into a toast.
                        object = new JSONObject(response.body().trim());
                        if (!TextUtils.isEmpty(object.toString())) {
                            // errcode must be present or get throws JSONException. Any value other
                            // than 0, such as 1, shows msg as a toast, yet the listener is still
                            // called with the object, so listeners have to check errcode
                            // themselves.
                            if (!"0".equals(object.get("errcode").toString())) {
                                Toast.makeText(mContext, object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                            }
                            // Exceptions thrown by Success, including its declared JSONException,
                            // are caught below and shown as a toast.
                            if (null != netSuccessListener) {
                                netSuccessListener.Success(object);
                            }

                        }

                        if (showDialog) {
                            cancelDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (showDialog) {
                            cancelDialog();
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Closing several times is harmless, because cancelDialog only dismisses a
                    // dialog that is showing.
                    if (showDialog) {
                        cancelDialog();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    if (showDialog) {
                        cancelDialog();
                    }
                    // The listener is not called on error; only a toast with the response message
                    // appears.
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and error, so it is the last point where
                    // the dialog is closed.
                    if (showDialog) {
                        cancelDialog();
                    }

                }

                @Override
                public void uploadProgress(Progress progress) {

                }

                @Override
                public String convertResponse(okhttp3.Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        } else {
            // The GET branch repeats the POST handling exactly; only the OkGo request type
            // changes, and params go into the query string.
            OkGo.<String>get(url + method).headers(headers).params(requestParams).cacheMode(cacheMode).tag(method).execute(new Callback<String>() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    if (showDialog) {
                        showDialog("loading...");
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {

                }

                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject object = null;
                    try {

                        object = new JSONObject(response.body().trim());
                        if (!TextUtils.isEmpty(object.toString())) {
                            if (!"0".equals(object.get("errcode").toString())) {
                                Toast.makeText(mContext, object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                            }
                            if (null != netSuccessListener) {
                                netSuccessListener.Success(object);
                            }

                        }
                        if (showDialog) {
                            cancelDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (showDialog) {
                            cancelDialog();
                        }
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (showDialog) {
                        cancelDialog();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    if (showDialog) {
                        cancelDialog();
                    }
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFinish() {
                    if (showDialog) {
                        cancelDialog();
                    }

                }

                @Override
                public void uploadProgress(Progress progress) {

                }

                @Override
                public String convertResponse(okhttp3.Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        }
    }


    /**
     * Without a way argument the request is sent as POST.
     */
    private NetRequestUtil(Builder build) {
        this(build, "post");
    }

    /**
     * Static and separate from Builder: no headers, common params or dialog are used. FileCallback
     * writes the body to dir/name, and each event is forwarded one to one; listener must be
     * non-null because every callback calls it.
     */
    public static void downLoadFile(String url, final String dir, final String name, final OnDownloadListener listener) {
        OkGo.<File>get(url)
                .execute(new FileCallback(dir, name) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1, so a download that is half done reports 0.5.
                        listener.onProgeress(progress.fraction);
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        listener.onTaskStart();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        listener.onError();
                    }

                });
    }

    /**
     * Each event maps to one FileCallback callback: onTaskStart comes from onStart, onProgeress
     * from downloadProgress with the fraction, and onSuccess and onError from the result.
     */
    public interface OnDownloadListener {
        void onProgeress(float progress);

        void onSuccess();

        void onTaskStart();

        void onError();
    }

    /**
     * Success may throw JSONException; NetRequestUtil catches it and shows its message as a toast
     * instead of crashing.
     */
    public static abstract class NetSuccessListener {
        public abstract void Success(JSONObject response) throws JSONException;
    }

    /**
     * Collects request settings; nothing is sent until build or build(way) is called, and each
     * build call sends a new request.
     */
    public static class Builder {

        private String url;
        private String method;
        private NetSuccessListener netSuccessListener;
        private Context mContext;
        private HttpParams requestParams;
        private HttpHeaders headers = new HttpHeaders();
        private CacheMode cacheMode;
        private boolean showDialog;
        private JSONObject jsonObject;
        /**
         * Defaults are the base url from RequestUrls, empty params and the
         * FIRST_CACHE_THEN_REQUEST cache mode, with no dialog and no method.
         */
        public Builder(Context context) {
            mContext = context;
            requestParams = new HttpParams();
            url = RequestUrls.base_url;
            cacheMode = CacheMode.FIRST_CACHE_THEN_REQUEST;
        }

        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setBaseUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Besides the given map, each call also puts platform, uid, access_token, version and
         * city, and +"" turns each value into text. These values are read when addParams runs, not
         * when the request is sent.
         */
        public Builder addParams(Map<String, String> params) {
            requestParams.put(params, true);
            requestParams.put("platform", "Android");
            requestParams.put("uid",AppInfo.getInstance(mContext).getUid()+"");
            requestParams.put("access_token",AppInfo.getInstance(mContext).getAccess_token()+"");
            requestParams.put("version", APKVersionCodeUtils.getVersionCode(mContext)+"");
            requestParams.put("city", AppInfo.getInstance(mContext).getDefaultLocationId()+"");
            return this;
        }

        /**
         * The file goes in under key, and the same common fields are added as in the map variant.
         */
        public Builder addParams(String key, File value) {
            requestParams.put(key, value);
            requestParams.put("platform", "Android");
            requestParams.put("uid",AppInfo.getInstance(mContext).getUid()+"");
            requestParams.put("access_token",AppInfo.getInstance(mContext).getAccess_token()+"");
            requestParams.put("version", APKVersionCodeUtils.getVersionCode(mContext)+"");
            requestParams.put("city", AppInfo.getInstance(mContext).getDefaultLocationId()+"");
            return this;
        }

        public Builder isShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        /**
         * Appended to the base url with no separator and reused as the request tag.
         */
        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setSuccess(NetSuccessListener success) {
            netSuccessListener = success;
            return this;
        }

        public NetRequestUtil build(String way) {
            return new NetRequestUtil(this, way);
        }

        public NetRequestUtil build() {
            return new NetRequestUtil(this);
        }

        public Builder setHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }
        public Builder setJsonObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            return this;
        }
    }


    /**
     * 展示加载弹窗
     */

    public void showDialog(String msg) {
        // Shows the dialog only if it is not already visible, so repeated onStart calls never
        // stack dialogs; the title is set each time.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.setTitle(msg);
            loadingDialog.show();
        }
    }

    /**
     * 取消弹窗
     */

    public void cancelDialog() {
        // Dismisses only a visible dialog, so every call for a request after the first does
        // nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
