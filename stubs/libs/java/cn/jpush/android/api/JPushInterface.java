// Stand-in for the JPush Android SDK (cn.jpush), which is not served; JPush is a push service.
// init is accepted; setAlias only keeps its value (readable by tests through getAlias).
// A push reaches the app as the broadcast JPushReceiver reads: the action and extra names below.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Stand-in only: the last alias set, null before. */
    public static String getAlias() {
        return alias;
    }
}
