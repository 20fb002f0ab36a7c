/*
 * Process-wide holder of the context the SDK uses for resources and toasts, together with download
 * details.
 */
package com.renbenix.sdk.download;

import android.content.Context;

/**
 * 支付SDK的上下文与安装包下载信息
 */
public class DownloadHelper {
    private static DownloadHelper instance;

    /**
     * Must be set before ResourceHelper or ToastUtils is used.
     */
    public Context context;
    private String apkPath;
    private long downloadId = -1;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getDownloadId() {
        return downloadId;
    }
}
