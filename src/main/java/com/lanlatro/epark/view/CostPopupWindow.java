/*
 * Wraps a PopupWindow built from the given content view and size. It forwards focus, animation,
 * show, dismiss and showing-state calls to it, and getPopupWindow exposes it for any other
 * setting.
 */
package com.lanlatro.epark.view;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The cost detail of a car park in a popup, shown over the dimmed dialog whose window is given.
 */
public class CostPopupWindow {
    private final PopupWindow popupWindow;

    public CostPopupWindow(Window window, View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height);
        // Passes touches outside the popup to it, so an outside tap can close it.
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Like the animation style, this takes effect when the popup is next shown, so call it before
     * showAtLocation.
     */
    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void setAnimationStyle(int style) {
        popupWindow.setAnimationStyle(style);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
