/*
 * Stand-in for the maker's push library (com.ecar.epark.epushlib), which no registry serves.
 * Push servers are outside this build: a plain stand-in that lets the app start.
 * Called members only.
 */
package com.ecar.epark.epushlib.client;

import android.content.Context;

public class PushClient {
    private static Context context;

    /** Keeps the application context; connects to nothing. */
    public static void init(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
