// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat's answer. toBundle/fromBundle
// carry it in the Intent extras that start the app's wxapi activity.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wxstandin_resp_type", getType());
        bundle.putInt("wxstandin_resp_errcode", errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxstandin_resp_errcode");
    }
}
