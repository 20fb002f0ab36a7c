/*
 * Looks up resources of the host app by name at run time through getIdentifier, using the context
 * that DownloadHelper holds.
 */
package com.renbenix.sdk.util;

import android.content.Context;

import com.renbenix.sdk.download.DownloadHelper;

/**
 * 按名称查找宿主应用的资源
 */
public class ResourceHelper {

    public static int getResourceId(String name, String type) {
        Context context = DownloadHelper.getInstance().context;
        // getIdentifier answers 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        return DownloadHelper.getInstance().context.getString(getResourceId(name, "string"));
    }
}
