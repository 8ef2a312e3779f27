/*
 * Works like BaseContract's Model, except the params map takes Object values instead of strings.
 * The other getData inputs are the same.
 */
package com.velmerio.zhidebang.contracts;

import android.content.Context;

import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

public class BaseObjectContract {
    public interface Model {
        void getData(Context context, String url, Boolean isShowDialog, Map<String, Object> params, String way, NetRequestUtil.NetSuccessListener netSuccessListener);
    }
}
