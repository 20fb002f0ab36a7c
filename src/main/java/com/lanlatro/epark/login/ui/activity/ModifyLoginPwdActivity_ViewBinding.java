/*
 * Fills ModifyLoginPwdActivity's two password fields and its submit button from a root view, and
 * nulls them in unbind. All three lookups are required, so a layout missing any of these ids fails
 * at bind time. A binding serves one target: after unbind, a second unbind throws.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
    private ModifyLoginPwdActivity target;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target, View source) {
        this.target = target;

        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field " +
                        "'etOldPwd'",
                MaterialEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field " +
                        "'etNewPwd'",
                MaterialEditText.class);
        target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field " +
                        "'btnModifyPwd'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        // Repeated unbind throws, because the target reference was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.btnModifyPwd = null;
    }
}
