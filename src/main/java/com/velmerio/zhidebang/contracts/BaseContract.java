/*
 * Holds the shared Model interface. Its getData takes a Context, URL, dialog flag, string params,
 * a way string and a NetRequestUtil success listener.
 */
package com.velmerio.zhidebang.contracts;

import android.content.Context;

import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

public class BaseContract {
    public interface Model {
        void getData(Context context, String url, Boolean isShowDialog, Map<String, String> params, String way, NetRequestUtil.NetSuccessListener netSuccessListener);
    }
}
