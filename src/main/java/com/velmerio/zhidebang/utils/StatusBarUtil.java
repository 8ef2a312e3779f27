/*
 * Sets the status-bar colour and the shade of its icons. setStatusBarTranslucent uses only public
 * Window and system-UI flags. The Flyme and MIUI methods reach vendor-only fields and methods by
 * reflection, and their boolean tells whether the vendor API was found and applied. No state is
 * kept between calls.
 */
package com.velmerio.zhidebang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * Colours the status bar. lightMode: dark icons on a light bar; translucent: the content is
     * drawn under the status bar (used with a transparent colour).
     */
    public static void setStatusBarTranslucent(Activity activity, boolean lightMode, boolean translucent, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, hence this clear-then-add order.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The flags are rebuilt from VISIBLE on each call, so system-UI flags set earlier on the
        // decor view are replaced, not merged.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); below that, lightMode has
        // no effect here.
        if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Dark status-bar icons on Flyme; false on other systems.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null instance. The bit is then set
            // or cleared in this window's meizuFlags, and setAttributes applies the changed
            // params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dark status-bar icons on MIUI; false on other systems.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt on a static field ignores its argument; only the constant's value matters.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes (value, mask). The mask limits the change to the dark-mode bit,
            // which is set when dark is true and cleared with 0 otherwise.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
