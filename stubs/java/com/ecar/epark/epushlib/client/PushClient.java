/*
 * Stand-in for the maker's push library (com.ecar.epark.epushlib), which no registry serves.
 * Push servers are outside this build: a plain stand-in that lets the app start.
 * Called members only.
 */
package com.ecar.epark.epushlib.client;

import android.content.Context;

public class PushClient {

    /** Does nothing; connects to nothing. */
    public static void init(Context ctx) {
    }
}
