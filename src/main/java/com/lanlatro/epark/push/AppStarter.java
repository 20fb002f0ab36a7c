/*
 * Logs push connect, start, bind and unbind calls under the tag AppStarter. None of these methods
 * opens a connection or calls a push library itself.
 */
package com.lanlatro.epark.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * 推送的连接与用户绑定. 连接本身由推送库 (PushClient, 在 EparkApplication 中 init) 负责;
 * 这里只记日志.
 */
public class AppStarter {
    private static final String TAG = "AppStarter";

    /**
     * 连接推送服务
     */
    public void connect(Context context, String host, int port, String name) {
        Log.d(TAG, "push connect " + name + " " + host + ":" + port);
    }

    /**
     * 登录页启动推送连接(连接由推送库负责, 这里只记日志)
     */
    public static void start(Context context) {
        Log.d(TAG, "push start");
    }

    /**
     * 把用户绑定到推送, 之后推送发给该用户; 用户 id 为空(未登录)时不绑定
     */
    public static synchronized void bindPush(Context context, String userId) {
        // A null or empty user id (logged out) returns before logging, so nothing is recorded.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Log.d(TAG, "push bind " + userId);
    }

    /**
     * 解除用户绑定
     */
    public static synchronized void unbindPush(Context context) {
        // Unbinding always logs and does not check for a user id.
        Log.d(TAG, "push unbind");
    }
}
