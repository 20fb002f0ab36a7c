/*
 * Looks up the register screen's views by id in a source view, assigns them to the activity's
 * fields, wires the one click listener, and undoes both in unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set.
 * unbind may be called once; after it the activity's view fields are null.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.pub.lintong.R;

/**
 * Binds RegisterActivity's annotated fields; the privacy-policy view is optional (@Nullable), and
 * when present its click goes to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and uses that null to detect a second call.
     */
    private RegisterActivity target;

    /**
     * Kept apart from the activity's field so unbind can still remove the listener after that
     * field has been set to null.
     */
    private View viewParkPrivacyPolicy;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view contains the whole window, so every id of the layout can be found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // A required lookup fails with the quoted field description when the id is absent from the
        // layout, so a layout missing one of these ids stops the screen at bind time instead of
        // leaving a null field.
        target.backBtn = Utils.findRequiredView(source, R.id.iv_register_close, "field 'backBtn'");
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.ivHead = Utils.findRequiredView(source, R.id.iv_register_head, "field 'ivHead'");
        target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnSecurityCode'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etSecurityCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
        target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
        // Optional lookup: a layout without this id leaves the field null and skips the listener
        // below.
        target.park_privacy_policy = Utils.findOptionalViewAsType(source, R.id.park_privacy_policy, "field 'park_privacy_policy'", TextView.class);
        viewParkPrivacyPolicy = target.park_privacy_policy;
        if (viewParkPrivacyPolicy != null) {
            // The debouncing listener drops extra clicks that arrive in quick succession, so a
            // double tap calls onViewClicked once.
            viewParkPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
        }
        target.txRegisterUrl = Utils.findRequiredViewAsType(source, R.id.tx_register_url, "field 'txRegisterUrl'", TextView.class);
        target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind stops here instead of touching the views of a screen already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.btnCommit = null;
        target.ivHead = null;
        target.btnSecurityCode = null;
        target.etPhone = null;
        target.etSecurityCode = null;
        target.etPwd = null;
        target.cbSave = null;
        target.evcView = null;
        target.park_privacy_policy = null;
        target.txRegisterUrl = null;
        target.he = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        if (viewParkPrivacyPolicy != null) {
            viewParkPrivacyPolicy.setOnClickListener(null);
            viewParkPrivacyPolicy = null;
        }
    }
}
