/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: its set-up.
 * A plain stand-in that lets the app start. Called members only.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** Does nothing. */
    public static void initialize(Context context) {
    }
}
