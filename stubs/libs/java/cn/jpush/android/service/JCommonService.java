// Stand-in for the JPush Android SDK (cn.jpush): the service base the app's PushService extends.
// An empty Service: it binds to nothing and does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
