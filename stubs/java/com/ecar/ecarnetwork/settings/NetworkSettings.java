/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * network settings, here only the server-synchronised clock. Called members only.
 */
package com.ecar.ecarnetwork.settings;

import android.content.Context;

public class NetworkSettings {
    private static final NetworkSettings INSTANCE = new NetworkSettings();

    /** Server time minus device time, in ms; 0 until a response carried its time. */
    private volatile long offset;

    public static NetworkSettings getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the server's clock (ms) from a response; ignored when not positive. */
    public void setServerTime(long serverTime) {
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    /** Current time in ms by the server's clock (the device clock until the server told its time). */
    public long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
