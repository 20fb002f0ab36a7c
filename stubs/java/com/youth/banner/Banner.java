/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: the image
 * carousel. It shows one image at a time through the given ImageLoader, moves to the next after
 * the delay, and a tap reports the shown image's position. Written from the app's callers; called
 * members only.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ImageView image;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader loader;
    private int delay;
    private OnBannerListener listener;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setDelayTime(int millis) {
        delay = millis;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first image and moves on every delay while there is more than one. */
    public Banner start() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            show(0);
            if (images.size() > 1) {
                postDelayed(next, delay);
            }
        }
        return this;
    }

    private void show(int position) {
        this.position = position;
        loader.displayImage(getContext(), images.get(position), image);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
