package com.lanlatro.epark.util.statistics.tracker;

import android.content.Context;
import android.util.Log;

import java.util.LinkedList;

/**
 * 统计事件: 记在内存中(最近 {@link #MAX_EVENTS} 条), 不上报任何统计服务
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    /*内存中保留的事件数*/
    public static final int MAX_EVENTS = 200;

    private static final LinkedList<String> events = new LinkedList<>();
    private static Context appContext;
    private static String user = "";

    private EventTracker() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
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
     * 退出应用
     */
    public static synchronized void onExit(Context context) {
        record("app_exit");
    }

    /**
     * 清除已记的事件(退出登录)
     */
    public static synchronized void clear() {
        events.clear();
    }

    private static void record(String event) {
        String entry = user + ":" + event;
        events.addLast(entry);
        while (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
        Log.d(TAG, entry);
    }
}
