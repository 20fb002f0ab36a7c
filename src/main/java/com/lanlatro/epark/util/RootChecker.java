/*
 * Reports the device as rooted when the build tags contain test-keys or a su file exists at one of
 * a fixed list of paths. One shared instance answers through isRooted.
 */
package com.lanlatro.epark.util;

import android.os.Build;

import java.io.File;

/**
 * 检测设备是否已 root
 */
public final class RootChecker {
    private static final RootChecker INSTANCE = new RootChecker();

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/sd/xbin/su"
    };

    private RootChecker() {
    }

    public static RootChecker getInstance() {
        return INSTANCE;
    }

    /**
     * 系统为测试签名, 或能找到 su 时视为已 root
     */
    public boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Stops at the first path that exists, and only checks that the file exists, not whether
        // it can run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
