package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A web page that may be shared: shown as WebViewActivity shows it (extras "title", "url"); the
 * sharing texts and flags are taken and not used, as the app has no sharing.
 */
public class ShareWebActivity extends WebViewActivity {

    public static void start(Activity activity, String url, String title, String imageUrl, String shareTitle,
                             String shareDesc, boolean canShare, boolean hideTitle, Object data) {
        Intent intent = new Intent(activity, ShareWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
