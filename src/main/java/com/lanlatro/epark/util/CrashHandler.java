/*
 * Logs each uncaught exception with its thread's name, then hands it to the default handler that
 * was installed when init ran, or prints the stack trace if there was none. Installing this
 * instance as the default is left to the caller, after init.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理: 记录日志后交给原先的默认处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * There is one shared instance, so repeated init calls keep a single remembered handler.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 记下当前的默认处理器; 之后由调用方把本处理器设为默认. context 目前不用.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复 init 时不把自己当作原处理器, 否则会无限递归
        if (current != this) {
            previousHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
