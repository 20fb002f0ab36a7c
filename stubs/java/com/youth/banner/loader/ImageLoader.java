/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: how the
 * banner loads an image into its view. Called members only.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
