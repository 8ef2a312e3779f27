package com.velmerio.zhidebang.modles;

import android.content.Context;

import com.velmerio.zhidebang.contracts.BaseContract;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

/**
 * Shared by every map-based presenter here; it only builds and sends the request.
 */
public class Model implements BaseContract.Model {
    @Override
    public void getData(Context context, String method, Boolean isShowDialog, Map<String, String> params, String way, NetRequestUtil.NetSuccessListener listener) {
        // A new builder per call, so params and listener never carry over between requests; the
        // way ("get" or "post") goes to build().
        new NetRequestUtil.Builder(context)
                .setMethod(method)
                .addParams(params)
                .isShowDialog(isShowDialog)
                .setSuccess(listener)
                .build(way);
    }
}
