package com.velmerio.zhidebang.modles;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.io.File;

/**
 * Upload variant of Model: it takes one File and no params map or way.
 */
public class PostFileModel implements PostFileContract.Model {
    @Override
    public void getData(Context context, String method, Boolean isShowDialog, File file, NetRequestUtil.NetSuccessListener listener) {
        new NetRequestUtil.Builder(context)
                .setMethod(method)
                .addParams("key1",file)
                .isShowDialog(isShowDialog)
                .setSuccess(listener)
                .build();
    }
}
