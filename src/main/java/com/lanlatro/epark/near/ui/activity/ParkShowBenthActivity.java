/*
 * Shows one car-park picture full screen. initView builds the image address from two intent extras
 * and the screen size, then loads it with Universal Image Loader. The same placeholder stands in
 * while loading, for an empty address and on failure. A tap on the image finishes the activity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A car park's picture full screen, from the extras "BENTH_IMG_DOMAIN_NAME" (the image server)
 * and "benthimg" (its path); the placeholder shows while it loads or when it cannot. A tap closes.
 */
public class ParkShowBenthActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_benth;
    }

    @Override
    protected void initView() {
        ImageView image = findViewById(R.id.iv_show_benth);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loader's singleton refuses to display before init; defaults are applied only when
        // nothing has initialised it, so a configuration set earlier is kept.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // screenHeight and screenWidth, which the activity inherits, go in as text after the
        // domain and path; both extras may be null when the caller leaves them out.
        String url = BerthImageUrlBuilder.build(getIntent().getStringExtra("BENTH_IMG_DOMAIN_NAME"),
                getIntent().getStringExtra("benthimg"), String.valueOf(screenHeight), String.valueOf(screenWidth));
        // Caching in memory and on disk lets reopening the same picture skip the download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_parking_lot_details_image)
                .showImageForEmptyUri(R.drawable.home_parking_lot_details_image)
                .showImageOnFail(R.drawable.home_parking_lot_details_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, image, options);
    }
}
