/*
 * Runs a change-password screen with old and new password fields and one submit button. Each
 * field's watcher passes its own text and the other field to updateSubmitState. The button is
 * enabled only while both fields hold more than five characters. On submit, a new password equal
 * to the old one or failing MoneyUtil.isValidPassword is rejected locally. Otherwise the presenter
 * receives the session's mobile with both passwords as typed.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.login.presenter.ModifyPwdPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyLoginPwdActivity extends BasisActivity<ModifyPwdPresenter> implements View
        .OnClickListener {

    @BindView(R.id.et_old_pwd)
    MaterialEditText etOldPwd;

    @BindView(R.id.et_new_pwd)
    MaterialEditText etNewPwd;
    @BindView(R.id.btn_modify_pwd)
    Button btnModifyPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pwd2;
    }

    @Override
    public void initPresenter() {
        // The presenter gets no model object here.
        presenter = new ModifyPwdPresenter(this, this, null);
    }

    @Override
    protected void setUp() {
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_change_pwd_close).setOnClickListener(this);
        // Sets the button state once before any watcher exists, so a form opened empty starts
        // disabled.
        updateSubmitState(etOldPwd.getText().toString(), etNewPwd);
        btnModifyPwd.setOnClickListener(this);
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState(s, etNewPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState(s, etOldPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * s is counted as given, while the other field is trimmed first. For example, old "abc123" (6)
     * with new "  abc " (3 after trim) keeps the button disabled.
     */
    private void updateSubmitState(CharSequence s, MaterialEditText otherView) {
        if (s.length() > 5) {
            if (otherView.getText().toString().trim().length() > 5) {
                btnModifyPwd.setEnabled(true);
            } else {
                btnModifyPwd.setEnabled(false);
            }
        } else {
            btnModifyPwd.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_pwd_close:
                finish();
                break;
            case R.id.btn_modify_pwd:
                EventTracker.onEvent(context, "Me_passwordchange");
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                // The phone comes from the stored session, not from this form.
                String phone = UserManager.getInstance().getMobile();
                // Identical passwords stop here with a toast, and nothing is sent.
                if (oldPwd.equals(newPwd)) {
                    showToast("新密码不能与原密码相同");
                } else if (!MoneyUtil.isValidPassword(newPwd)) {
                    // Clearing the new field runs its watcher, which disables the button until a
                    // longer password is typed.
                    etNewPwd.setText("");
                    showToast("密码至少包含字母、数字或符号中的两种字符");
                } else {
                    presenter.modifyPwd(phone, oldPwd, newPwd);
                }
                break;
        }
    }
}
