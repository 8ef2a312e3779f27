// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat's answer. toBundle/fromBundle
// carry it in the Intent extras that start the app's wxapi activity.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wxstandin_resp_type", getType());
        bundle.putInt("wxstandin_resp_errcode", errCode);
        bundle.putString("wxstandin_resp_errstr", errStr);
        bundle.putString("wxstandin_resp_transaction", transaction);
        bundle.putString("wxstandin_resp_openid", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxstandin_resp_errcode");
        errStr = bundle.getString("wxstandin_resp_errstr");
        transaction = bundle.getString("wxstandin_resp_transaction");
        openId = bundle.getString("wxstandin_resp_openid");
    }
}
