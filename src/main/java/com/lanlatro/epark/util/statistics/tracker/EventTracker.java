package com.lanlatro.epark.util.statistics.tracker;

import android.content.Context;
import android.util.Log;

/**
 * 统计事件: 只记日志("用户:事件"), 不上报任何统计服务
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private static String user = "";

    private EventTracker() {
    }

    public static synchronized void init(Context context) {
        record("app_start");
    }

    /**
     * 之后的事件记在该用户名下; 未登录为 ""
     */
    public static synchronized void setUser(String userId) {
        user = userId == null ? "" : userId;
    }

    public static synchronized void onEvent(Context context, String event) {
        record(event);
    }

    /**
     * 带数值的事件, 记作"事件=数值"
     */
    public static synchronized void onEventValue(Context context, String event, int value) {
        record(event + "=" + value);
    }

    /**
     * 退出应用
     */
    public static synchronized void onExit(Context context) {
        record("app_exit");
    }

    /**
     * 退出登录时调用; 事件不保存, 所以什么也不做
     */
    public static synchronized void clear() {
    }

    private static void record(String event) {
        Log.d(TAG, user + ":" + event);
    }
}
