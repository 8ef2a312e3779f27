// Stand-in for OkGo 3 (com.lzy.okgo): a GET. Text params go into the query string (UTF-8 encoded),
// after '&' when the URL already has a query, else after '?'.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newRawRequest() {
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        try {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    sb.append(first ? '?' : '&');
                    first = false;
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(v, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException impossible) {
            throw new AssertionError(impossible);
        }
        return new okhttp3.Request.Builder().url(sb.toString()).get();
    }
}
