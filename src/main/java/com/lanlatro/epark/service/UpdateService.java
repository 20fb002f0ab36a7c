/*
 * On each start command carrying a non-empty "url" extra, queues a download of that address with
 * the system DownloadManager. The file goes to the app's external Downloads directory as
 * epark-update.apk, and its notification stays once the download completes. A start without the
 * extra does nothing.
 */
package com.lanlatro.epark.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * 应用更新服务: 主页面启动, 退出应用时停止. 用户同意更新后 (TitleBarHelper.apply) 带着
 * 安装包地址再次启动, 由系统下载管理器下载新版本.
 */
public class UpdateService extends Service {
    /** 安装包下载地址 */
    public static final String EXTRA_URL = "url";
    private static final String APK_NAME = "epark-update.apk";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and a missing or empty url both skip the download.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, APK_NAME)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
        // Not sticky: the system does not restart the service with a null intent after the process
        // is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
