/*
 * Holds at most one loading dialog for the whole process.
 */
package com.renbenix.sdk.ui;

import android.app.Dialog;

/**
 * 加载框管理
 */
public class LoadingDialogManager {
    private static LoadingDialogManager instance;

    private Dialog dialog;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so a second dismiss does
        // nothing.
        dialog = null;
    }
}
