package com.lanlatro.epark.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.logoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.server.EparkState;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Settings and profile, each job started from the "me" tab's "设置" item by a signed-in user of
 * its own (phones 1370007xxxx).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PWD = "abc123";

    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void immediateIo() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void signOut() {
        // also forgets the phone and password the login screen would fill in for the next test
        UserManager.getInstance().setLogin("", "", "", "", "");
        UserManager.getInstance().setLogout(true);
        RxJavaHooks.reset();
    }

    private static EparkState server() {
        return TestServer.get().state();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started last, opened with the intent it used. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The view under root that shows that text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new account signed in, then "me" tab -> the "设置" row -> the settings screen. */
    private SettingActivity openSettings(String phone) {
        TestServer.register(phone, PWD);
        TestServer.signIn(phone, PWD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tab4);
        shadowOf(main).clearNextStartedActivities(); // the location permission request
        RecyclerView items = (RecyclerView) main.findViewById(R.id.rv_user_items);
        RecyclerView.Adapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(items, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (withText(row.itemView, "设置") != null) {
                click(row.itemView);
            }
        }
        return next(main, SettingActivity.class);
    }

    @Test
    public void autoPayIsToggledAndReadBackFromTheServer() {
        String phone = "13700070001";
        SettingActivity settings = openSettings(phone);
        View toggle = settings.findViewById(R.id.img_auto_pay);
        assertFalse(toggle.isSelected());

        click(settings, R.id.img_auto_pay);
        assertEquals(1, server().userByPhone(phone).get("isautopay").getAsInt());
        assertTrue(toggle.isSelected());
        assertFalse(settings.isFinishing());

        // the server's value is what a reopened screen shows
        server().setAutoPay(server().userByPhone(phone), "2");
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
        type(modify, R.id.et_new_pwd, PWD);
        click(modify, R.id.btn_modify_pwd);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_old_pwd, "wrong1");
        type(modify, R.id.et_new_pwd, "xyz789");
        click(modify, R.id.btn_modify_pwd);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals(PWD, server().userByPhone(phone).get("password").getAsString());

        type(modify, R.id.et_old_pwd, PWD);
        click(modify, R.id.btn_modify_pwd);
        assertTrue(modify.isFinishing());
        assertEquals("xyz789", server().userByPhone(phone).get("password").getAsString());
    }

    @Test
    public void logOutSignsOutAndOpensTheLogin() {
        SettingActivity settings = openSettings("13700070003");
        click(settings, R.id.quit_item);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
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
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();

        assertNull(server().userByPhone(phone));
        assertFalse(UserManager.getInstance().isLoggedIn());
        TestServer.signIn(phone, PWD);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void reminderSwitchesAndTimeAreKeptWhenTheScreenReopens() {
        SettingActivity settings = openSettings("13700070005");
        click(settings, R.id.rl_bell);
        AlarmSetActivity alarm = next(settings, AlarmSetActivity.class);
        assertEquals(View.GONE, alarm.findViewById(R.id.alarm_content).getVisibility());
        ((CheckBox) alarm.findViewById(R.id.cb_ClockSwitch)).setChecked(true);
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.alarm_content).getVisibility());

        click(alarm, R.id.RemindTime);
        AlarmTimeSelectActivity time = next(alarm, AlarmTimeSelectActivity.class);
        click(time, R.id.atsv_secend_item);
        String chosen = time.getString(R.string.alarm_time_10);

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
        click(name, R.id.head_right_text);
        assertEquals("停车达人", server().userByPhone(phone).get("nickname").getAsString());
        assertTrue(name.isFinishing());
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("停车达人", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());

        // unchanged: nothing is sent and the screen stays
        server().setNickName(server().userByPhone(phone), "别处改的");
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
        assertEquals(R.drawable.login_ic_head_portrait, shownPhoto(next(info, PhotoActivity.class)));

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
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, photo.findViewById(R.id.pb_photo_show).getVisibility());
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
