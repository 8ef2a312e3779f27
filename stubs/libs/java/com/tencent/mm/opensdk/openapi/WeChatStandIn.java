// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk); WeChat sign-in, pay and mini programs
// are outside services, so WeChat is "installed" and answers the way it does: sendReq starts the
// app's own <package>.wxapi.WXEntryActivity (sign-in) or .wxapi.WXPayEntryActivity (pay) with the
// answer in the Intent's extras, and handleIntent turns those extras back into a resp for onResp.
// The answer is denied (ERR_AUTH_DENIED) / unpaid (ERR_USER_CANCEL) unless test code calls
// grantAuth(code) / setPaid(true). A mini program launch returns true and opens nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WeChatStandIn implements IWXAPI {

    private static volatile String authCode; // null: the user denies sign-in
    private static volatile boolean paid;
    private static volatile BaseReq lastRequest;

    private final Context context;

    WeChatStandIn(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Test code only: sign-in is granted with this code; null denies it (the default). */
    public static void grantAuth(String code) {
        authCode = code;
    }

    /** Test code only: pay requests are paid (true) or cancelled by the user (false, the default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test code only: the last request sent to WeChat, null before any. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /** Test code only: back to the defaults (denied, unpaid, no request). */
    public static void reset() {
        authCode = null;
        paid = false;
        lastRequest = null;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        lastRequest = req;
        BaseResp resp;
        String activity;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            String code = authCode;
            auth.errCode = code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED;
            auth.code = code;
            resp = auth;
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = pay;
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return req.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null || !extras.containsKey("wxstandin_resp_type")) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("wxstandin_resp_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
