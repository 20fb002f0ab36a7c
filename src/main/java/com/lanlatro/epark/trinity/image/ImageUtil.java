package com.lanlatro.epark.trinity.image;

import android.widget.ImageView;

/**
 * Loads pictures into views: {@code ImageUtil.load(view, url).display()}; a null url shows none.
 */
public class ImageUtil {

    public static ImageRequest load(ImageView view, String url) {
        return new ImageRequest(view, url);
    }
}
