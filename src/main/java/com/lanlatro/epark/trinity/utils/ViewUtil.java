package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.view.View;

/**
 * Views of screens drawn under the status bar.
 */
public class ViewUtil {

    /**
     * Moves the views down by the status bar's height where the screen is drawn under it
     * (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); elsewhere the status bar keeps its own room.
     */
    public static void fitStatusBar(Activity activity, View[] views) {
        if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        for (View view : views) {
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }
}
