package com.lanlatro.epark.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 应用更新服务: 主页面启动, 退出应用时停止. 检查更新由 MainModel 完成, 下载由更新对话框
 * 发起, 这里只维持与主页面相同的生命周期.
 */
public class UpdateService extends Service {
    private static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    /**
     * 服务是否在运行
     */
    public static boolean isRunning() {
        return running;
    }
}
