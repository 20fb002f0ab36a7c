package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 网页: the page RegisterAgreementActivity shows, with the extras "title" and "url".
 */
public class WebViewActivity extends RegisterAgreementActivity {

    /**
     * The three flags (title bar, sharing, going back in the page) are taken as the page screen has
     * them: a title bar and going back.
     */
    public static void start(Activity activity, String url, String title, boolean showTitle, boolean canShare, boolean canGoBack) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
