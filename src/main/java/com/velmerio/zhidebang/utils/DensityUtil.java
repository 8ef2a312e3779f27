/*
 * Gets the screen width in pixels by filling a new DisplayMetrics from the activity's default
 * display.
 */
package com.velmerio.zhidebang.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * Screen width in px.
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
