/*
 * Stand-in for the travel SDK (com.travel.sdk), which no registry serves: a plain stand-in
 * that lets the app start. Called members only.
 */
package com.travel.sdk.core.api;

import android.content.Context;

public class TravelClient {

    /** Does nothing; talks to no server. */
    public static void init(Context context, String appKey, boolean debug) {
    }

    /** Does nothing. */
    public static void register(Context context, String key) {
    }
}
