/*
 * Fixed SDK settings; with DEBUG false, LogUtils drops its verbose, info and debug output.
 */
package com.renbenix.sdk.config;

/**
 * 支付SDK配置
 */
public class SdkConfig {
    private static final String VERSION = "1.0.0";
    private static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getVersion() {
        return VERSION;
    }
}
