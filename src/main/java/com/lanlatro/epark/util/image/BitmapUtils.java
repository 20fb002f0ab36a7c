package com.lanlatro.epark.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap helpers
 */
public class BitmapUtils {

    /** The bitmap as a drawable of the context's resources; null for no bitmap. */
    public static BitmapDrawable toDrawable(Bitmap bitmap, Context context) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
