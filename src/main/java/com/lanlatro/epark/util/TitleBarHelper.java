package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.service.UpdateService;

/**
 * The title bar of the screens (the screens' layouts carry head_title and back_btn, which layout
 * public_title_bar declares), and a few small view helpers.
 */
public class TitleBarHelper {

    /**
     * Sets the title; the back button shows.
     *
     * @param listener gets the back button's click; when null the back button closes the screen
     */
    public static void initTitleBar(String title, Activity activity, View.OnClickListener listener) {
        initTitleBar(title, activity, true, listener);
    }

    /**
     * Sets the title and the back button.
     *
     * @param showBack whether the back button shows
     * @param listener gets the back button's click; when null the back button closes the screen
     */
    public static void initTitleBar(String title, final Activity activity, boolean showBack,
                                    View.OnClickListener listener) {
        if (activity == null) {
            return;
        }
        TextView titleView = (TextView) activity.findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = activity.findViewById(R.id.back_btn);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
            if (listener != null) {
                back.setOnClickListener(listener);
            } else {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * Applies an app update that the user agreed to: UpdateService downloads its package.
     * Null, or an update without a download address, does nothing.
     */
    public static void apply(ResAppUpdate update, Activity activity) {
        if (activity == null || update == null || TextUtils.isEmpty(update.url)) {
            return;
        }
        activity.startService(new Intent(activity, UpdateService.class)
                .putExtra(UpdateService.EXTRA_URL, update.url));
    }

    /** Shows the text, or hides the view when the text is empty. */
    public static void showText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Makes a dialog's root view that share of the screen width. */
    public static void setDialogWidth(Context context, double ratio, View rootView) {
        if (context == null || rootView == null) {
            return;
        }
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        rootView.setLayoutParams(lp);
    }

    /** Sets the web view up for a page (JavaScript, DOM storage, fit to width), loads the url. */
    public static WebSettings initWebView(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return settings;
    }
}
