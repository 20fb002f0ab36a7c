/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: the image
 * carousel. Plain stand-in: it keeps nothing and shows nothing (its only user is another flavour's
 * advert strip). Written from the app's callers; called members only.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        return this;
    }

    public Banner setDelayTime(int millis) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        return this;
    }

    public Banner start() {
        return this;
    }
}
