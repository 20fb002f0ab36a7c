/*
 * Binds SettingActivity's six view fields by resource id under a root view, and sets them to null
 * again on unbind, following Butter Knife's Unbinder pattern. Build it after the activity's
 * content view is in place, because each lookup requires its view. Call unbind only once: the
 * target reference also serves as the record of whether the fields are bound.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

/**
 * Binds SettingActivity's annotated rows and toggles by id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so a view anywhere in the activity's layout is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView fails when the id is not under source, and names the
        // field in its message. The AsType variants also cast the view to the class they are
        // given.
        target.mLayoutLogoff = Utils.findRequiredView(source, R.id.logoff_user, "field 'mLayoutLogoff'");
        target.ivAutoPay = Utils.findRequiredViewAsType(source, R.id.img_auto_pay, "field 'ivAutoPay'", ImageView.class);
        target.rlAutoPay = Utils.findRequiredViewAsType(source, R.id.rl_auto_pay, "field 'rlAutoPay'", RelativeLayout.class);
        target.rlBell = Utils.findRequiredViewAsType(source, R.id.rl_bell, "field 'rlBell'", RelativeLayout.class);
        target.mLayoutPushMessage = Utils.findRequiredView(source, R.id.layout_push_message, "field 'mLayoutPushMessage'");
        // Bound as a plain View with no type check, unlike ivAutoPay, which is checked as an
        // ImageView.
        target.mIvPushMessage = Utils.findRequiredView(source, R.id.iv_push_message, "field 'mIvPushMessage'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is null after the first unbind, so a second call fails here rather than clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutLogoff = null;
        target.ivAutoPay = null;
        target.rlAutoPay = null;
        target.rlBell = null;
        target.mLayoutPushMessage = null;
        target.mIvPushMessage = null;
    }
}
