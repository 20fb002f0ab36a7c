package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.view.View;

/**
 * Views of screens drawn under the status bar.
 */
public class ViewUtil {

    /**
     * Moves the views down by the status bar's height.
     */
    public static void fitStatusBar(Activity activity, View[] views) {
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
