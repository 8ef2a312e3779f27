package com.velmerio.zhidebang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmerio.zhidebang.bases.Configs;
import com.velmerio.zhidebang.bases.RequestUrls;
import com.velmerio.zhidebang.beans.eventbus.EventBusFinishLoading;
import com.velmerio.zhidebang.beans.eventbus.EventBusInformLogin;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's answer to the sign-in (SendAuth). Granted: the code is exchanged for the unionid at
 * WeChat's sign-in API and posted as EventBusInformLogin (LoginByCodeFragment logs in with it).
 * Denied or failed: EventBusFinishLoading closes the login's loading dialog.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUnionid(((SendAuth.Resp) resp).code);
        } else {
            EventBus.getDefault().post(new EventBusFinishLoading(""));
        }
        finish();
    }

    /**
     * code → access_token, openid, unionid; /sns/userinfo only when the unionid is missing.
     * Runs on a thread; the subscribers receive the event on the main thread.
     */
    private void getUnionid(final String code) {
        new Thread() {
            @Override
            public void run() {
                String unionid = null;
                try {
                    JSONObject token = get(RequestUrls.wx_api_url + "/sns/oauth2/access_token?appid=" + Configs.APP_ID_WX
                            + "&secret=" + Configs.APP_SECRET_WX + "&code=" + Uri.encode(code) + "&grant_type=authorization_code");
                    unionid = token.optString("unionid");
                    if (TextUtils.isEmpty(unionid)) {
                        JSONObject info = get(RequestUrls.wx_api_url + "/sns/userinfo?access_token=" + Uri.encode(token.optString("access_token"))
                                + "&openid=" + Uri.encode(token.optString("openid")));
                        unionid = info.optString("unionid");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(unionid)) {
                    EventBus.getDefault().post(new EventBusFinishLoading(""));
                } else {
                    EventBus.getDefault().post(new EventBusInformLogin(unionid));
                }
            }
        }.start();
    }

    private static JSONObject get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
