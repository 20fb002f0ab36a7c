package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.server.EparkState;

import org.robolectric.Robolectric;

/** What the payment tests do as a user: open items from the main screen, type, tap, read. */
public final class PayUi {
    private PayUi() {
    }

    public static EparkState server() {
        return TestServer.get().state();
    }

    /** A new signed-in user with this wallet balance. */
    public static void signInWithBalance(String phone, double balance) {
        TestServer.register(phone, "pay123");
        server().setBalance(phone, balance);
        TestServer.signIn(phone, "pay123");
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

    /** The screen an item of a main tab opens (tab: R.id.tab3 services, R.id.tab4 me). */
    public static Activity openItem(int tab, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(tab).performClick();
        idle();
        tapText(main.findViewById(android.R.id.content), title);
        return next(main);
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
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
