/*
 * Covers sign-in, registration, password reset and the agreement page, most of them reached from a
 * freshly built MainActivity by tapping the me tab's head while signed out. The tests check the
 * screen's outcome and also the test server's data or UserManager's state afterwards, so a login
 * that only looks right on screen still fails.
 */
package com.lanlatro.epark.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.mine.ui.activity.RegisterAgreementActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.request.params.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    /**
     * The first test signs this phone in with 123456, and the wrong-password test uses 654321.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void noSavedAccount() {
        // a saved account would fill the login screen and turn its button on
        signOut();
    }

    /** The login screen as a signed-out user opens it: the "me" tab's head. */
    private static LoginActivity openLogin(MainActivity main) {
        // The head shows the login prompt only while nobody is signed in, so this check also
        // confirms that the sign-out in @Before took effect.
        click(main, R.id.tab4);
        TextView head = (TextView) main.findViewById(R.id.tv_user_head);
        assertEquals(main.getString(R.string.frag_user_login), head.getText().toString());
        head.performClick();
        return next(main, LoginActivity.class);
    }

    private static MainActivity openMain() {
        // setup drives the activity through create, start and resume before idle runs what was
        // posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void logsInFromTheMeTabAndTheHeadShowsTheUser() {
        MainActivity main = openMain();
        LoginActivity login = openLogin(main);
        // The login button stays off until the password is long enough: with five digits it is
        // still disabled, and with six the login goes through.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.login_name, PHONE);
        type(login, R.id.login_pw, "12345");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.login_pw, "123456");
        click(login, R.id.login_btn);

        assertTrue(login.isFinishing());
        UserManager user = UserManager.getInstance();
        assertTrue(user.isLoggedIn());
        JsonObject account = server().userByPhone(PHONE);
        assertEquals(account.get("mebid").getAsString(), user.getUserId());
        assertEquals(account.get("token").getAsString(), user.getToken());
        // later requests carry the user: the server answers the user's own data
        assertEquals(account.get("mebid").getAsString(),
                server().user(RequestParams.getLoginParams()).get("mebid").getAsString());
        // The user fragment is resumed by hand so it reads the signed-in user again, and its head
        // then shows the phone.
        main.getSupportFragmentManager().findFragmentByTag("user").onResume();
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tv_user_head)).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndSignsNobodyIn() {
        LoginActivity login = openLogin(openMain());
        type(login, R.id.login_name, PHONE);
        type(login, R.id.login_pw, "654321");
        click(login, R.id.login_btn);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The login screen stays open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registersWithTheSmsCodeAndSignsTheNewUserIn() {
        LoginActivity login = openLogin(openMain());
        click(login, R.id.tx_register_tips);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = "13900000077";
        type(register, R.id.et_phone, phone);
        click(register, R.id.code_btn);
        // The code button is off once a code has been requested.
        assertFalse(register.findViewById(R.id.code_btn).isEnabled());
        // The code is read back from the test server, which keeps the code it sent for that phone.
        type(register, R.id.code_tx, server().securityCode(phone));
        type(register, R.id.et_pwd, "abc123");
        ((CheckBox) register.findViewById(R.id.save_check)).setChecked(true);
        click(register, R.id.btn_commit);

        JsonObject account = server().userByPhone(phone);
        assertNotNull(account);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        assertEquals(account.get("mebid").getAsString(), UserManager.getInstance().getUserId());
        assertEquals(phone, UserManager.getInstance().getMobile());

        // the same phone again: the server refuses it
        UserManager.getInstance().setLogout(true);
        // This RegisterActivity is built directly rather than reached through the login screen.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_phone, phone);
        click(again, R.id.code_btn);
        type(again, R.id.code_tx, server().securityCode(phone));
        type(again, R.id.et_pwd, "abc123");
        ((CheckBox) again.findViewById(R.id.save_check)).setChecked(true);
        click(again, R.id.btn_commit);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeThenLogsIn() {
        String phone = "13900000088";
        // The account exists before the app opens, with a password the test never types, so only
        // the reset password can sign in.
        TestServer.register(phone, "first1");

        LoginActivity login = openLogin(openMain());
        type(login, R.id.login_name, phone);
        click(login, R.id.tx_forget);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(phone, ((TextView) forget.findViewById(R.id.et_phone)).getText().toString());
        click(forget, R.id.code_btn);
        type(forget, R.id.code_tx, server().securityCode(phone));
        type(forget, R.id.et_pwd, "second2");
        click(forget, R.id.btn_commit);
        assertTrue(forget.isFinishing());

        // Back on the login screen, which stayed open under the reset screen, the new password
        // signs in.
        type(login, R.id.login_pw, "second2");
        click(login, R.id.login_btn);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(server().userByPhone(phone).get("mebid").getAsString(), UserManager.getInstance().getUserId());
    }

    @Test
    public void theUserAgreementOpensWithTheServersAddress() {
        LoginActivity login = openLogin(openMain());
        click(login, R.id.tx_register_tips);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.tx_register_url);
        RegisterAgreementActivity page = next(register, RegisterAgreementActivity.class);
        JsonObject agreement = server().agreement("userprotocol");
        // The page receives the server's url as an intent extra and shows the server's title in
        // its header.
        assertEquals(agreement.get("url").getAsString(), page.getIntent().getStringExtra("url"));
        assertEquals(agreement.get("title").getAsString(),
                ((TextView) page.findViewById(R.id.head_title)).getText().toString());
    }
}
