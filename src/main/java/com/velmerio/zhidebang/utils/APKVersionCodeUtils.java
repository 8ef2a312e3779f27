/*
 * Reads this app's own PackageInfo through the PackageManager, using the context's package name.
 * Both methods catch NameNotFoundException and return a fallback instead of throwing.
 */
package com.velmerio.zhidebang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * versionCode and versionName of this app.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 means the version code is unknown; the stack trace is printed and the exception is
            // not rethrown.
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On failure the result is an empty name, not null, so callers can use it in text
            // directly.
            return "";
        }
    }
}
