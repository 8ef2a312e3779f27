/*
 * Receives JPush broadcasts and turns custom messages into an EventMessageRefresh posted on the
 * default EventBus, carrying the message text; registration and all other actions do nothing.
 */
package com.velmerio.zhidebang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velmerio.zhidebang.beans.eventbus.EventMessageRefresh;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    public JPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("xiao", "收到消息");
        try {
            Bundle mBundle = intent.getExtras();
            String action = intent.getAction();
            // Registration broadcasts are matched by their literal action string and produce no
            // work.
            if("cn.jpush.android.intent.REGISTRATION".equals(action)) {

            }else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)){
                // The event is posted before the extras are parsed, so an error in that parse,
                // caught below, cannot stop the refresh event.
                EventBus.getDefault().post(new EventMessageRefresh(mBundle.getString(JPushInterface.EXTRA_MESSAGE)));
                JSONObject jsonObject = new JSONObject(mBundle.getString(JPushInterface.EXTRA_EXTRA));
            }else{

            }
        }catch (Exception e){}
    }


}
