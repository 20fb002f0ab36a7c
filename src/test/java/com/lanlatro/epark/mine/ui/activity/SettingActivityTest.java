/*
 * Exercises the settings and profile screens reached from the "me" tab's settings row: auto-pay,
 * password change, log-out, account log-off, reminders, nickname and head photo. Each test
 * registers and signs in its own phone number through openSettings, which also keeps the main
 * activity in the main field for later inspection. Assertions check both the screens and the user
 * record the server holds. Several tests rebuild an activity with Robolectric to prove that a
 * value survives reopening the screen, not only the live widget.
 */
package com.lanlatro.epark.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.logoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.pub.lintong.R;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings and profile, each job started from the "me" tab's "设置" item by a signed-in user of
 * its own (phones 1370007xxxx).
 */
public class SettingActivityTest extends AppTest {
    /**
     * Used both to register and sign in each account and as the correct old password in the
     * password test.
     */
    private static final String PWD = "abc123";

    /**
     * Set by openSettings; the log-out test reads the user fragment and header from it afterwards.
     */
    private MainActivity main;

    /** A new account signed in, then "me" tab -> the "设置" row -> the settings screen. */
    private SettingActivity openSettings(String phone) {
        // Registration must come before sign-in, since signing in an unregistered phone fails (as
        // the log-off test shows).
        TestServer.register(phone, PWD);
        TestServer.signIn(phone, PWD);
        main = tapItem(R.id.tab4, "设置");
        return next(main, SettingActivity.class);
    }

    @Test
    public void autoPayIsToggledAndReadBackFromTheServer() {
        String phone = "13700070001";
        SettingActivity settings = openSettings(phone);
        View toggle = settings.findViewById(R.id.img_auto_pay);
        // A new account starts with auto-pay off.
        assertFalse(toggle.isSelected());

        // One tap stores isautopay 1 on the server and selects the toggle while the screen stays
        // open.
        click(settings, R.id.img_auto_pay);
        assertEquals(1, server().userByPhone(phone).get("isautopay").getAsInt());
        assertTrue(toggle.isSelected());
        assertFalse(settings.isFinishing());

        // the server's value is what a reopened screen shows
        server().setAutoPay(server().userByPhone(phone), "2");
        // After the server value is set to "2", a freshly built settings screen shows the toggle
        // unselected once idle lets its request finish. This proves the screen shows what the
        // server returns, not what was tapped earlier.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertFalse(again.findViewById(R.id.img_auto_pay).isSelected());
    }

    @Test
    public void changesThePasswordAndRefusesAWrongOldOne() {
        String phone = "13700070002";
        SettingActivity settings = openSettings(phone);
        click(settings, R.id.update_login_pwd);
        ModifyLoginPwdActivity modify = next(settings, ModifyLoginPwdActivity.class);

        type(modify, R.id.et_old_pwd, PWD);
        // The same text as old and new password is refused locally, with its own toast.
        type(modify, R.id.et_new_pwd, PWD);
        click(modify, R.id.btn_modify_pwd);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());

        // With a wrong old password the screen stays open and the server password is unchanged.
        type(modify, R.id.et_old_pwd, "wrong1");
        type(modify, R.id.et_new_pwd, "xyz789");
        click(modify, R.id.btn_modify_pwd);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals(PWD, server().userByPhone(phone).get("password").getAsString());

        // Only the old field is retyped; the new field still holds the earlier new password, so
        // this submit succeeds and stores it.
        type(modify, R.id.et_old_pwd, PWD);
        click(modify, R.id.btn_modify_pwd);
        assertTrue(modify.isFinishing());
        assertEquals("xyz789", server().userByPhone(phone).get("password").getAsString());
    }

    @Test
    public void logOutSignsOutAndOpensTheLogin() {
        SettingActivity settings = openSettings("13700070003");
        click(settings, R.id.quit_item);
        // The confirm button is found by its text inside the dialog's decor view.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
        // The fragment tagged "user" is resumed by hand so its header refreshes from the
        // signed-out state and shows the login prompt string.
        main.getSupportFragmentManager().findFragmentByTag("user").onResume();
        assertEquals(main.getString(R.string.frag_user_login),
                ((TextView) main.findViewById(R.id.tv_user_head)).getText().toString());
    }

    @Test
    public void logOffClosesTheAccountSoItCanNoLongerLogIn() {
        String phone = "13700070004";
        SettingActivity settings = openSettings(phone);
        click(settings, R.id.logoff_user);
        LogoffActivity logoff = next(settings, LogoffActivity.class);
        click(logoff, R.id.btn_logoff);
        // prompt_sub confirms the log-off dialog; idle lets the request finish before the server
        // record is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();

        assertNull(server().userByPhone(phone));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Signing in again is refused as an unregistered phone, and the app stays signed out.
        TestServer.signIn(phone, PWD);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void reminderSwitchesAndTimeAreKeptWhenTheScreenReopens() {
        SettingActivity settings = openSettings("13700070005");
        click(settings, R.id.rl_bell);
        AlarmSetActivity alarm = next(settings, AlarmSetActivity.class);
        // The reminder settings stay hidden until the switch is checked.
        assertEquals(View.GONE, alarm.findViewById(R.id.alarm_content).getVisibility());
        ((CheckBox) alarm.findViewById(R.id.cb_ClockSwitch)).setChecked(true);
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.alarm_content).getVisibility());

        click(alarm, R.id.RemindTime);
        AlarmTimeSelectActivity time = next(alarm, AlarmTimeSelectActivity.class);
        // The second time item is chosen; its label is the alarm_time_10 string.
        click(time, R.id.atsv_secend_item);
        String chosen = time.getString(R.string.alarm_time_10);

        // A rebuilt screen still shows the switch on, the settings visible and the chosen time, so
        // all three were stored.
        AlarmSetActivity again = Robolectric.buildActivity(AlarmSetActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_ClockSwitch)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.alarm_content).getVisibility());
        assertEquals(chosen, ((TextView) again.findViewById(R.id.ReodeTimeTextView)).getText().toString());
    }

    @Test
    public void nicknameIsSavedOnTheServerAndAnUnchangedOneIsNotSent() {
        String phone = "13700070006";
        SettingActivity settings = openSettings(phone);
        click(settings, R.id.set_person_item);
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        click(info, R.id.rl_nickname);
        PersonalNameActivity name = next(info, PersonalNameActivity.class);

        type(name, R.id.name_change, "停车达人");
        // head_right_text saves the name; the new nickname reaches the server, and a rebuilt
        // profile screen shows it.
        click(name, R.id.head_right_text);
        assertEquals("停车达人", server().userByPhone(phone).get("nickname").getAsString());
        assertTrue(name.isFinishing());
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("停车达人", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());

        // unchanged: nothing is sent and the screen stays
        server().setNickName(server().userByPhone(phone), "别处改的");
        // The server nickname is changed elsewhere, yet the editor prefills the locally shown
        // name. Saving it unchanged neither finishes the screen nor sends anything, as the
        // untouched server value proves.
        click(info, R.id.rl_nickname);
        PersonalNameActivity same = next(info, PersonalNameActivity.class);
        assertEquals("停车达人", ((TextView) same.findViewById(R.id.name_change)).getText().toString());
        click(same, R.id.head_right_text);
        assertFalse(same.isFinishing());
        assertEquals("别处改的", server().userByPhone(phone).get("nickname").getAsString());
    }

    @Test
    public void theHeadPhotoComesFromTheServerOrElseThePlaceholder() throws Exception {
        String phone = "13700070007";
        SettingActivity settings = openSettings(phone);
        click(settings, R.id.set_person_item);
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        click(info, R.id.rl_head);
        // With no photo on the server, the photo screen shows the placeholder resource.
        assertEquals(R.drawable.login_ic_head_portrait, shownPhoto(next(info, PhotoActivity.class)));

        // An 8×8 PNG is stored for the user. The next photo screen shows a decoded image, which
        // was not made from a resource, so shownPhoto returns -1.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server().setHeadPhoto(UserManager.getInstance().getUserId(), png.toByteArray());
        click(info, R.id.rl_head);
        assertEquals(-1, shownPhoto(next(info, PhotoActivity.class)));
    }

    /** Waits for the photo screen's image; the resource it was made from (-1: a loaded image). */
    private static int shownPhoto(PhotoActivity photo) throws InterruptedException {
        ImageView view = (ImageView) photo.findViewById(R.id.iv_photo_show);
        // Polls up to 100 times with 50 ms sleeps (about 5 s), idling the main looper each round,
        // until the image has a drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // Once the image is in place, the progress bar must be gone.
        assertEquals(View.GONE, photo.findViewById(R.id.pb_photo_show).getVisibility());
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
