// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): makes the IWXAPI (see WeChatStandIn).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatStandIn(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChatStandIn(context);
    }
}
