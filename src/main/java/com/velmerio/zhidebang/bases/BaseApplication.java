/*
 * Sets up the app process: onCreate stores this instance for getInstance, then initializes OkGo
 * and JPush with it; getInstance returns null before onCreate runs.
 */
package com.velmerio.zhidebang.bases;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
    }
}
