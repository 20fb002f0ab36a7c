/*
 * Wraps a Glide request for one ImageView. The url is bound at construction, options such as
 * centerCrop are chained on, and nothing is drawn until display hands the request to the view.
 */
package com.lanlatro.epark.trinity.image;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * A picture to load into an ImageView (Glide): set up, then display.
 */
public class ImageRequest {
    private final ImageView view;
    private DrawableRequestBuilder<String> request;

    ImageRequest(ImageView view, String url) {
        this.view = view;
        this.request = Glide.with(view.getContext()).load(url);
    }

    public ImageRequest centerCrop() {
        request = request.centerCrop();
        return this;
    }

    public void display() {
        request.into(view);
    }
}
