/*
 * Fills LoginActivity's view fields by looking up their ids under a root view and nulls them again
 * in unbind. Every view except tx_register is required; tx_register is looked up as optional and
 * may stay null. A binding serves one target: after unbind, a second unbind throws.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing from the layout, and the description
        // string names the field in that failure.
        target.ivClose = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivClose'");
        target.ivHead = Utils.findRequiredView(source, R.id.iv_login_head, "field 'ivHead'");
        target.etName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'etName'",
                EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'etPwd'",
                EditText.class);
        target.tx_forget = Utils.findRequiredViewAsType(source, R.id.tx_forget, "field " +
                        "'tx_forget'",
                TextView.class);
        // Optional lookup: a layout without tx_register_tips leaves the field null instead of
        // failing.
        target.tx_register = Utils.findOptionalViewAsType(source, R.id.tx_register_tips, "field " +
                        "'tx_register'",
                TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field " +
                        "'btnLogin'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind on the same binding throws here, because the target was cleared by the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.ivHead = null;
        target.etName = null;
        target.etPwd = null;
        target.tx_forget = null;
        target.tx_register = null;
        target.btnLogin = null;
    }
}
