package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.ItemInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.pub.lintong.wxapi.WXPayEntryActivity;
import com.lanlatro.epark.server.EparkState;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * What the screen tests share: the server replacement, requests run at once, a signed-out user
 * after each test, and what a user does: open items from the main screen, type, tap, read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String PASSWORD = "pay123";

    @Before
    public void startServerAndRunIoAtOnce() {
        TestServer.get();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void signOutAndResetIo() {
        signOut();
        RxJavaHooks.reset();
    }

    public static EparkState server() {
        return TestServer.get().state();
    }

    /** A new account, signed in as a user does; answers the server's record of it. */
    public static JsonObject signIn(String phone) {
        TestServer.register(phone, PASSWORD);
        TestServer.signIn(phone, PASSWORD);
        return server().userByPhone(phone);
    }

    /** A new signed-in user with this wallet balance. */
    public static void signInWithBalance(String phone, double balance) {
        TestServer.register(phone, PASSWORD);
        server().setBalance(phone, balance);
        TestServer.signIn(phone, PASSWORD);
    }

    /**
     * Signs out and forgets the saved phone and password too, as on a fresh install, so later
     * tests find an empty login form.
     */
    public static void signOut() {
        UserManager.getInstance().setLogin("", "", "", "", "");
        UserManager.getInstance().setLogout(true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen after a tap on the row with this title of a tab (R.id.tab3 services, R.id.tab4 me). */
    public static MainActivity tapItem(int tab, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(tab).performClick();
        idle();
        tapText(main.findViewById(tab == R.id.tab3 ? R.id.rv_service_items : R.id.rv_user_items), title);
        return main;
    }

    /** The main screen after a tap on the configured item of the services or me group. */
    public static MainActivity tapConfiguredItem(String group, String key) {
        boolean mine = ConfigureManager.GROUP_MINE.equals(group);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(mine ? R.id.tab4 : R.id.tab3));
        tapItem((RecyclerView) main.findViewById(mine ? R.id.rv_user_items : R.id.rv_service_items), group, key);
        return main;
    }

    /** Taps the configured item of a group in a list of items, checked by the title it shows. */
    public static void tapItem(RecyclerView list, String group, String key) {
        List<ItemInfo> items = ConfigureManager.getInstance().getItems(group);
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).getKey())) {
                View row = row(list, i);
                assertEquals(items.get(i).getTitle(), text(row.findViewById(R.id.tv_entry_title)));
                click(row);
                return;
            }
        }
        throw new AssertionError(key + " is not configured");
    }

    /** The screen an item of a main tab opens (tab: R.id.tab3 services, R.id.tab4 me). */
    public static Activity openItem(int tab, String title) {
        return next(tapItem(tab, title));
    }

    /** The next screen of the app that was started (system requests such as permissions skipped), or null. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The next screen of the app that was started, opened with its intent. */
    public static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        assertNotNull("a screen was opened", intent);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen of the app that was started, which must be of that class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** The next screen of the app that was started, which must be of that class, with its controller. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertNotNull("a screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The next screen, waiting up to 10 s for a background thread (the pay SDK) to open it. */
    public static Activity nextLater(Activity from) throws InterruptedException {
        for (int i = 0; i < 200 && (shadowOf(from).peekNextStartedActivity() == null
                || shadowOf(from).peekNextStartedActivity().getComponent() == null); i++) {
            if (shadowOf(from).peekNextStartedActivity() != null) {
                shadowOf(from).getNextStartedActivity();
            }
            Thread.sleep(50);
            idle();
        }
        return next(from);
    }

    /** WeChat's answer to a payment, given as WeChat gives it: its SDK starts the app's pay callback screen. */
    public static void wechatAnswers(int errCode) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent fromWechat = new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity");
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fromWechat, 0));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        idle();
    }

    /** Opens the coupon list from a screen (its view opener), picks the coupon of this title and hands it back. */
    public static void pickCoupon(Activity from, int opener, String title) {
        click(from, opener);
        Activity pick = next(from);
        tapText(pick.findViewById(R.id.coupon_recycler_view), title);
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(pick).getResultIntent());
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row of a list at position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row of a list that shows exactly this text. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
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

    /** Taps the list row (or view) that shows this text; a list is scrolled to find it. */
    public static void tapText(View root, String text) {
        View hit = find(root, text);
        for (int i = 0; hit == null && root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount(); i++) {
            ((RecyclerView) root).scrollToPosition(i);
            idle();
            hit = find(root, text);
        }
        assertNotNull("shown: " + text, hit);
        while (!(hit.getParent() instanceof RecyclerView) && hit.getParent() instanceof View && !hit.hasOnClickListeners()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    public static void assertShows(Activity activity, String text) {
        assertNotNull("shown: " + text, find(activity.getWindow().getDecorView(), text));
    }
}
