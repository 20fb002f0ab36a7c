package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.pub.lintong.R;

import java.io.Serializable;

/**
 * A web page (like RegisterAgreementActivity: extras "title" and "url") with share data: its
 * share button hands the share title, text and address to the system's share sheet.
 */
public class ShareWebActivity extends RegisterAgreementActivity {

    /**
     * @param imageUrl the share picture's address
     * @param type     where the page comes from (2: parking news)
     * @param data     the item the page shows
     */
    public static void start(Activity activity, String url, String title, String imageUrl,
                             String shareTitle, String shareContent, int type, Serializable data) {
        Intent intent = new Intent(activity, ShareWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("share_image", imageUrl);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * A car service's leaflet: the page may be shared; hideTitle is taken as the page shows it.
     */
    public static void start(Activity activity, String url, String title, String imageUrl, String shareTitle,
                             String shareContent, boolean canShare, boolean hideTitle, Serializable data) {
        start(activity, url, title, imageUrl, shareTitle, shareContent, 0, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_web;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra("share_title"));
                send.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("share_content") + "\n" + intent.getStringExtra("url"));
                startActivity(Intent.createChooser(send, "分享"));
            }
        });
    }
}
