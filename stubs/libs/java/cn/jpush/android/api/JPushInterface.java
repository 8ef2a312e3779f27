// Stand-in for the JPush Android SDK (cn.jpush), which is not served; JPush is a push service.
// init and setAlias only keep their values (readable by tests through getInitContext/getAlias).
// A push reaches the app as the broadcast JPushReceiver reads: the action and extra names below.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile Context initContext;
    private static volatile String alias;

    public static void init(Context context) {
        initContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Stand-in only: the context given to init, null before. */
    public static Context getInitContext() {
        return initContext;
    }

    /** Stand-in only: the last alias set, null before. */
    public static String getAlias() {
        return alias;
    }
}
