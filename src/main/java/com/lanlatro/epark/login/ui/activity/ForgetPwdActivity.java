/*
 * Collects the phone, SMS code and new password for a password reset and hands them to
 * ForgetPwdPresenter. The phone field starts with the login screen's text, which may be masked,
 * and getPhone swaps an untouched masked value for the real number passed with it. A text watcher
 * enables the commit button only when all three fields look complete, and both buttons check the
 * phone before calling the presenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.login.presenter.ForgetPwdPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.SmsCodeTimer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * A forgotten password: the phone (as the login screen shows it), an SMS code and a new password.
 */
public class ForgetPwdActivity extends BasisActivity<ForgetPwdPresenter> implements View.OnClickListener {
    private static final String EXTRA_SHOWN_PHONE = "shownPhone";
    private static final String EXTRA_PHONE = "phone";

    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private TextView btnCode;
    private View btnCommit;

    /**
     * @param shownPhone the login screen's phone field, which may be masked
     * @param phone      the phone it stands for
     */
    public static void start(Activity activity, String shownPhone, String phone) {
        // Both extras are needed: getPhone compares the field with the shown phone and falls back
        // to the real one.
        activity.startActivity(new Intent(activity, ForgetPwdActivity.class)
                .putExtra(EXTRA_SHOWN_PHONE, shownPhone)
                .putExtra(EXTRA_PHONE, phone));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initPresenter() {
        // btnCode is found here because the timer counts down on it; initView relies on it being
        // set already when it adds the click listener.
        btnCode = (TextView) findViewById(R.id.code_btn);
        SmsCodeTimer timer = new SmsCodeTimer(this, null, null, btnCode);
        // The timer is registered through addPresenter, alongside the presenter that starts it.
        addPresenter(timer);
        presenter = new ForgetPwdPresenter(this, this, timer);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(getString(R.string.forget_pwd_title), this, null);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.code_tx);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnCommit = findViewById(R.id.btn_commit);
        etPhone.setText(getIntent().getStringExtra(EXTRA_SHOWN_PHONE));
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled when the normalized phone has 11 characters, a code is typed and the
                // trimmed password has at least 6 characters; a 5-character password keeps it off.
                btnCommit.setEnabled(getPhone().length() == 11 && etCode.getText().toString().trim().length() > 0
                        && etPwd.getText().toString().trim().length() >= 6);
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        // Starts disabled: the phone text above was set before the watcher was attached, so
        // setting it ran no check.
        btnCommit.setEnabled(false);
        btnCode.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    /** The masked phone as it came stands for the real one; anything typed is used as typed. */
    private String getPhone() {
        String shown = etPhone.getText().toString().trim();
        // Only an unchanged masked value is swapped: with "138****5678" exactly as passed, the
        // real phone extra is used, but once edited, the text is taken as typed.
        if (shown.contains("*") && shown.equals(getIntent().getStringExtra(EXTRA_SHOWN_PHONE))) {
            shown = getIntent().getStringExtra(EXTRA_PHONE);
        }
        return DurationFormatter.normalizePhone(shown);
    }

    @Override
    public void onClick(View v) {
        String phone = getPhone();
        // Checked for both buttons, so neither a code request nor a reset goes out with a phone
        // that fails the check.
        if (!DurationFormatter.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号码");
        } else if (v.getId() == R.id.code_btn) {
            presenter.sendSmsCode(phone);
        } else {
            presenter.resetPassword(phone, etCode.getText().toString().trim(), etPwd.getText().toString().trim());
        }
    }
}
