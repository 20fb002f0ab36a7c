/*
 * Wraps android.util.Log: verbose, info and debug messages go out only when SdkConfig.isDebug() is
 * true, while errors are always logged.
 */
package com.renbenix.sdk.util;

import android.util.Log;

import com.renbenix.sdk.config.SdkConfig;

/**
 * 日志工具, 仅在调试模式下输出 (errors are always logged)
 */
public class LogUtils {
    private static final String TAG = "renbenix";

    public static void v(String tag, String msg) {
        if (SdkConfig.isDebug()) {
            // String.valueOf turns a null message into the text "null".
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (SdkConfig.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (SdkConfig.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Uses the fixed tag "renbenix" when no tag is given.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
