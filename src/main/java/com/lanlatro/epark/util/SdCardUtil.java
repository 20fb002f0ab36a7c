package com.lanlatro.epark.util;

import android.os.Environment;

/**
 * The external storage (SD card).
 */
public class SdCardUtil {
    /** Whether the external storage is mounted and writable. */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
