/*
 * Shows a short toast through the context held by DownloadHelper.
 */
package com.renbenix.sdk.util;

import android.widget.Toast;

import com.renbenix.sdk.download.DownloadHelper;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(DownloadHelper.getInstance().context, msg, Toast.LENGTH_SHORT).show();
    }
}
