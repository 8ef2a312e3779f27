package com.velmerio.zhidebang.utils;

import android.os.Build;

import java.util.UUID;

public class DeviceUtils {

    /**
     * A device id made from the build properties: the same value on every run of one device.
     */
    public static String getUUID() {
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        return new UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
