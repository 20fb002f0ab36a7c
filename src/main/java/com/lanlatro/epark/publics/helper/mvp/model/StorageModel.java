package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.http.mode.ResAppUpdate;

/**
 * Keeps the app update the server offered (found by the main screen's update check) until it
 * can be applied: downloading the package needs the storage permission, which is asked only
 * after the offer. Kept for the life of the process.
 */
public class StorageModel {
    private static ResAppUpdate offeredUpdate;

    /** Keeps the offered update (replacing an earlier one). */
    public void saveUpdate(ResAppUpdate update) {
        synchronized (StorageModel.class) {
            offeredUpdate = update;
        }
    }

    /** The offered update, or null when none was offered. */
    public ResAppUpdate getUpdate() {
        synchronized (StorageModel.class) {
            return offeredUpdate;
        }
    }
}
