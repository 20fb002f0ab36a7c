/*
 * Runs the phone-and-password login screen and hands submitted credentials to LoginPresenter.
 * initView pre-fills the form from the launching intent or from the stored UserManager session. A
 * stored account is shown as savedPhone, which may contain "*", plus passwordPlaceholder in the
 * password field. One shared watcher keeps the login button in step with both fields. On submit,
 * getPhone maps a masked savedPhone back to the session's real mobile, and login swaps the
 * placeholder for the stored password before calling the presenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.common.NetworkChecker;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.push.AppStarter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.contract.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.login.presenter.LoginPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class LoginActivity extends BasisActivity<LoginPresenter> implements View.OnClickListener, View
        .OnFocusChangeListener, LoginContract.LoginView {
    /**
     * RegisterActivity is started with this request code too, so a RESULT_OK coming back from
     * registration also reaches the check in onActivityResult.
     */
    protected static final int REQUEST_CODE_LOGIN = 0x01;
    public static boolean isLoggedIn = false;
    @BindView(R.id.iv_login_close)
    View ivClose;
    @BindView(R.id.iv_login_head)
    View ivHead;
    @BindView(R.id.login_name)
    EditText etName;
    @BindView(R.id.login_pw)
    EditText etPwd;
    @BindView(R.id.tx_forget)
    TextView tx_forget;
    /**
     * Bound as optional, so a layout without this view leaves the field null.
     */
    @Nullable
    @BindView(R.id.tx_register_tips)
    TextView tx_register;
    @BindView(R.id.login_btn)
    Button btnLogin;
    private UserManager userSession;
    /**
     * savedPhone is the text shown in the name field for a stored account; it is compared by exact
     * equality in the watcher and in getPhone.
     */
    private String savedPhone = "", savedPassword = "";//保存到本地的用户名、密码 phone为实际的输入的手机号码
    private String phone = "";//实际的输入的手机号码
    /**
     * Shown in the password field instead of a stored password; login recognises it only by exact
     * string equality.
     */
    private String passwordPlaceholder = "&&%%$$&&&&";//默认密码，表示已经登录过了，输入框中默认密码显示位"*"

    /**
     * A single instance watches both the name and the password fields, so any edit to either
     * re-runs the same checks.
     */
    private TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Name text containing "*" that is not exactly savedPhone cannot be mapped back to a
            // real number, so it is cleared. For example, deleting one character of a masked
            // number clears the field. The nested watcher call then sees empty text and stops.
            String value = etName.getText().toString();
            if (value.contains("*")) {
                if (TextUtils.isEmpty(savedPhone) || !value.equals(savedPhone))
                    etName.setText(null);
            }
            // For example, an 11-character normalized phone with a 6-character password enables
            // the button. The placeholder is longer than 6 characters, so a pre-filled stored
            // password also passes.
            if (getPassword().length() >= 6 && getPhone().length() == 11) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, Subclass.resolve(LoginActivity.class));
        context.startActivity(intent);
    }

    public static void start(Activity activity, int requestCode) {
        start(activity, null, requestCode);
    }

    /**
     * Any bundle is copied into the intent extras, for example STATUS and phonenumber, which
     * initView reads. The result is reported to the caller under requestCode.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, Subclass.resolve(LoginActivity.class));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this, this, new LoginModel());
    }

    @Override
    protected void setUp() {
        applyWindowStyle();
    }

    @Override
    public void initView() {
        userSession = UserManager.getInstance();
        ivClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnLogin.setEnabled(false);
        tx_register.setOnClickListener(this);
        tx_forget.setOnClickListener(this);

        // STATUS 1 pre-fills the phone from the "phonenumber" extra and asks for a fresh password.
        // Any other value, including the default 0, falls back to the stored session.
        int logoStatus = getIntent().getIntExtra("STATUS", 0);
        if (logoStatus == 1) {
            etName.setText(getIntent().getStringExtra("phonenumber"));
            etPwd.setText("");
            etPwd.requestFocus();
        } else {
            // When both a mobile and a password are stored, the saved phone and the placeholder
            // are shown. When only a mobile is stored, the password field is left empty and
            // focused. When neither is stored, both fields stay empty.
            if (!"".equals(userSession.getMobile()) && !"".equals(userSession.getPassword())) {
                savedPhone = userSession.getSavedPhone();
                etName.setText(savedPhone);
                etPwd.setText(passwordPlaceholder);
            } else if (!"".equals(userSession.getMobile())) {
                savedPhone = userSession.getSavedPhone();
                etName.setText(savedPhone);
                etPwd.setText("");
                etPwd.requestFocus();
            }
        }
        // The watchers are attached only after the pre-fill below, so the setText calls above
        // never ran them. This check enables the button for a pre-filled password, testing only
        // its length.
        String pwd = getPassword();
        if (pwd.length() >= 6)
            btnLogin.setEnabled(true);
        etName.addTextChangedListener(inputWatcher);
        etPwd.addTextChangedListener(inputWatcher);
        etName.setOnFocusChangeListener(this);
        etPwd.setOnFocusChangeListener(this);
        etPwd.getRootView().setBackgroundColor(Color.WHITE);

        AppStarter.start(LoginActivity.this);

        EventTracker.init(context);
        EventTracker.onEvent(context, "Login_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.onEvent(context, "Login_return");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_close:
                finish();
                EventTracker.onEvent(context, "Login_return");
                break;
            case R.id.login_btn:
                // When offline, a toast is shown and neither the submit event nor the login
                // request is sent.
                if (!NetworkChecker.isConnected(this)) {
                    LogUtil.showToast(this, "无法连接网络");
                    break;
                }
                EventTracker.onEvent(context, "Login_submit");
                login(getPhone(), getPassword());
                break;
            case R.id.tx_register_tips:
                RegisterActivity.start(this, REQUEST_CODE_LOGIN);
                break;
            case R.id.tx_forget:
                // Passes both the trimmed raw field text and the normalized phone that getPhone
                // resolves.
                ForgetPwdActivity.start(this, etName.getText().toString().trim(), getPhone());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity is started with REQUEST_CODE_LOGIN, so a successful registration also
        // closes this screen.
        if (REQUEST_CODE_LOGIN == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * 登录操作
     */
    private void login(String phone, String pwd) {
        // When the field still holds the placeholder, the stored session password is sent
        // unchanged. Otherwise the typed text goes through MoneyUtil.encrypt. Typing the
        // placeholder string by hand is treated the same as a stored password.
        if (pwd.equals(passwordPlaceholder)) {
            savedPassword = userSession.getPassword();//使用已保存的密码登录
        } else {
            savedPassword = MoneyUtil.encrypt(pwd);
        }
        this.phone = phone;
        presenter.login(phone, savedPassword);
    }

    /**
     * 获取用户手机号码
     */
    public String getPhone() {
        String phone = etName.getText().toString();
        // Only an exact match with a non-empty savedPhone is swapped for the session's mobile. Any
        // other text is normalized as typed.
        if (phone.contains("*") && !TextUtils.isEmpty(savedPhone) && phone.equals(savedPhone)) {
            phone = userSession.getMobile();
        }
        return DurationFormatter.normalizePhone(phone);
    }

    /**
     * 获取用户密码
     */
    public String getPassword() {
        return etPwd.getText().toString();
    }

}
