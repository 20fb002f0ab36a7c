/*
 * Binds RegisterAgreementActivity's WebView and progress bar by id, using the decor view as root
 * unless another is passed, and nulls both on unbind. Unbinding clears only the activity's
 * references; it does not stop or destroy the WebView.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
    private RegisterAgreementActivity target;

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
        this.target = target;

        target.mWvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreement'", WebView.class);
        target.mPbAgreement = Utils.findRequiredViewAsType(source, R.id.pb_agreement, "field 'mPbAgreement'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAgreementActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvAgreement = null;
        target.mPbAgreement = null;
    }
}
