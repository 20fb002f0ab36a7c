/*
 * Listens for download broadcasts and, when the completed download id matches the one held by
 * DownloadHelper, opens the downloaded APK with the system package installer. The APK path,
 * download id and context all come from the DownloadHelper singleton, so it must be set up before
 * the broadcast arrives.
 */
package com.renbenix.sdk.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.renbenix.sdk.download.DownloadHelper;
import com.renbenix.sdk.util.LogUtils;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    private void installApk() {
        try {
            if (DownloadHelper.getInstance().context != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File apkFile = new File(DownloadHelper.getInstance().getApkPath());
                if (apkFile.exists()) {
                    if (Build.VERSION.SDK_INT >= 24 && DownloadHelper.getInstance().context.getApplicationInfo().targetSdkVersion >= 24) {
                        // Set so the installer can start even when the context is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the host package name plus a fixed suffix and must
                        // match a provider declared in the manifest, or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(DownloadHelper.getInstance().context, DownloadHelper.getInstance().context.getApplicationContext().getPackageName() + ".epa.snpaysdk.customfileprovider", apkFile);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()),
                                "application/vnd.android.package-archive");
                    }
                    DownloadHelper.getInstance().context.startActivity(intent);
                }
            }
        }catch (Exception e) {
            LogUtils.e("SnDownloadReceiver","current  Exception---------- " + e.getMessage(),e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to -1 when the broadcast carries no id, which only matches if DownloadHelper
        // also reports -1.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            if (downId == DownloadHelper.getInstance().getDownloadId()) {
                installApk();
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {

        }
    }
}
