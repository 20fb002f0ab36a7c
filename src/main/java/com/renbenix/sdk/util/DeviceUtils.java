/*
 * Reads the device model and the Android API level from Build.
 */
package com.renbenix.sdk.util;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }
}
