package com.lanlatro.epark.publics.helper;

import android.app.Activity;

import com.lanlatro.epark.util.ActivityNavigator;

/**
 * Permission prompts of the screens (BasisActivity.mPermissionHelper).
 */
public class PermissionHelper {
    private DialogHelper dialogHelper;

    /**
     * After "never ask again": tells the user the permission is off and offers the app's system
     * settings page.
     */
    public void showSettingsDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        release();
        dialogHelper = new DialogHelper(activity);
        dialogHelper.showDialog("权限申请", "您已拒绝所需权限，请到系统设置中开启",
                new DialogHelper.ArrearsCallback() {
                    @Override
                    public void onClick() {
                        ActivityNavigator.openSettings(activity);
                    }
                }, null, true, "去设置", "取消");
    }

    /** Closes the dialog, if any. */
    public void release() {
        if (dialogHelper != null) {
            dialogHelper.release();
            dialogHelper = null;
        }
    }
}
