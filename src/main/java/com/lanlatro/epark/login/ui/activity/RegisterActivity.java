/*
 * Runs the registration screen, with phone, SMS code, password, an agreement checkbox and an
 * optional graphic verification code. One shared watcher, plus the checkbox listener, decides when
 * the SMS-code and submit buttons are enabled. A graphic code, when configured, gets the final say
 * through evcView. initPresenter creates the SMS countdown timer before RegisterPresenter, so the
 * timer can be handed to it. CommonPresenterHelper opens the agreement and privacy web pages.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.contract.RegisterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.CommonPresenterHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.SmsCodeTimer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class RegisterActivity extends BasisActivity<RegisterPresenter> implements View
        .OnClickListener, CompoundButton.OnCheckedChangeListener, RegisterContract
        .RegisterView {
    public static final String ACTION_REGISTER_SUCCESS = "RX_FLAG_REGISTER_SUCC";
    @BindView(R.id.iv_register_close)
    View backBtn;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_register_head)
    View ivHead;
    @BindView(R.id.code_btn)
    TextView btnSecurityCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.code_tx)
    EditText etSecurityCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.save_check)
    CheckBox cbSave;
    @BindView(R.id.evc_view)
    EImgVeriCodeView evcView;
    /**
     * Bound as optional; initView shows it, together with he, only when it is present.
     */
    @Nullable
    @BindView(R.id.park_privacy_policy)
    TextView park_privacy_policy;

    @BindView(R.id.tx_register_url)
    TextView txRegisterUrl;

    @BindView(R.id.he)
    TextView he;

    private CommonPresenterHelper commonPresenter;
    /**
     * Read from ConfigureManager in initVeriCode; it decides whether evcView is shown and whether
     * it gates both buttons.
     */
    private boolean needVeriCode;

    /**
     * Shared with the presenter. The watcher checks isRunning so that typing does not re-enable
     * the SMS button during a countdown.
     */
    private SmsCodeTimer smsTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, Subclass.resolve(RegisterActivity.class));
        context.startActivity(intent);
    }

    /**
     * LoginActivity passes its REQUEST_CODE_LOGIN here and finishes when RESULT_OK comes back.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, Subclass.resolve(RegisterActivity.class));
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // The timer is given the SMS-code button and registered before the presenter is built,
        // because setTimer needs it.
        smsTimer = new SmsCodeTimer(this, null, null, btnSecurityCode);
        addPresenter(smsTimer);

        presenter = createPresenter();
        presenter.setTimer(smsTimer);

        commonPresenter = new CommonPresenterHelper(this, this, null);
        addPresenter(commonPresenter);
    }

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this, new RegisterModel());
    }

    @Override
    protected void setUp() {

    }

    @Override
    public void initView() {
        btnCommit.setOnClickListener(this);
        btnCommit.setEnabled(false);
        cbSave.setOnCheckedChangeListener(this);
        btnSecurityCode.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        txRegisterUrl.setOnClickListener(this);
        etPhone.addTextChangedListener(inputWatcher);
        etSecurityCode.addTextChangedListener(inputWatcher);
        etPwd.addTextChangedListener(inputWatcher);
        btnCommit.setEnabled(false);
        // Only the "wufeng" flavor shows the privacy-policy link and the he text, and only when
        // the layout contains the link.
        if ("wufeng".equals(AppConfig.FLAVOR)) {
            if (park_privacy_policy != null) {
                park_privacy_policy.setVisibility(View.VISIBLE);
                he.setVisibility(View.VISIBLE);

            }
        }
        initVeriCode();
    }

    /**
     * 初始化图形验证码
     */
    private void initVeriCode() {
        needVeriCode = ConfigureManager.getInstance().isNeedGraphicVeriCode();
        // The graphic-code watcher is attached only when the code is needed, so its input also
        // refreshes both buttons.
        evcView.setVisibility(needVeriCode ? View.VISIBLE : View.GONE);
        if (needVeriCode)
            evcView.addInputWatcher(inputWatcher);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.onEvent(context, "Register_return");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCommitState();
    }

    private TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCommitState();

            String phone = etPhone.getText().toString();
            // An invalid phone disables the SMS button even during a countdown. With a valid phone
            // and no running timer, evcView decides, so a missing graphic code can still keep it
            // disabled.
            if (!DurationFormatter.isPhoneNumber(phone)) {
                btnSecurityCode.setEnabled(false);
            } else {
                //未启动定时器 且图形验证码可用
                if (smsTimer == null || !smsTimer.isRunning())
                    evcView.updateButtonState(needVeriCode, btnSecurityCode);
            }
        }
    };

    /**
     * Null or empty returns false; otherwise only length counts. For example, "12345" is false and
     * "123456" is true.
     */
    public boolean isPasswordValid(String passWord) {
        if (!TextUtils.isEmpty(passWord) && passWord.length() >= 6) {
            return true;
        }
        return false;
    }

    private void updateCommitState() {
        String phone = etPhone.getText().toString();
        // Requires a valid phone, the checkbox ticked, a non-blank SMS code and a trimmed password
        // of at least 6 characters. Even then, evcView makes the final enable decision when a
        // graphic code is needed.
        if (DurationFormatter.isPhoneNumber(phone) && cbSave.isChecked() && !TextUtils.isEmpty(etSecurityCode
                .getText
                        ().toString().trim()) && isPasswordValid(etPwd.getText().toString().trim
                ())) {
            evcView.updateButtonState(needVeriCode, btnCommit);
        } else {
            btnCommit.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_register_url:
                openWebPage("userprotocol");
                break;
            case R.id.btn_commit:
                // The phone is normalized here and again inside register. The password and code
                // are trimmed.
                String phone = etPhone.getText().toString();
                String pwd = etPwd.getText().toString().trim();
                String code = etSecurityCode.getText().toString().trim();
                register(DurationFormatter.normalizePhone(phone), pwd, code);
                EventTracker.onEvent(context, "Register_submit");
                break;
            case R.id.code_btn:
                // Empty and malformed numbers get separate toasts. Returning skips both the
                // request and the tracking event.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!DurationFormatter.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }

                requestSmsCode(DurationFormatter.normalizePhone(etPhone.getText().toString()));
                EventTracker.onEvent(context, "Register_sendcode");
                break;
            case R.id.iv_register_close:
                // finish, not onBackPressed, which tracks the return itself.
                finish();
                EventTracker.onEvent(context, "Register_return");
                break;

        }
    }

    protected void requestSmsCode(String phone) {
        // Without a presenter, nothing is sent.
        if (presenter != null) {
            presenter.sendSmsCode(phone);
        }
    }

    protected void register(String phone, String pwd, String code) {
        if (presenter != null) {
            presenter.register(DurationFormatter.normalizePhone(phone), pwd, code);
        }
    }

    protected void openWebPage(String pageName) {
        commonPresenter.openPage(pageName);
    }

    @Nullable
    @OnClick({R.id.park_privacy_policy})
    public void onViewClicked() {
        openWebPage("privacypolicy");
    }
}
