package com.lanlatro.epark.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Opens the screens and keeps the list of open activities (from {@link #init(Context)} on, which
 * MainActivity calls), for finishTop / clearActivities / returning home.
 */
public class ActivityNavigator {
    /** Screen of a finished top-up: the wallet history, where the new top-up shows. */
    private static final String RECHARGE_RESULT_SCREEN =
            "com.lanlatro.epark.parking.ui.activity.RefreshRechargeActivity";

    /** Open activities, oldest first. */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application trackedApp;

    /**
     * Starts keeping the list of open activities. The context's activity, if it is one, is the
     * first entry.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Application app = (Application) context.getApplicationContext();
        if (app != trackedApp) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.clear();
            }
            trackedApp = app;
            app.registerActivityLifecycleCallbacks(new Tracker());
        }
        if (context instanceof Activity) {
            add((Activity) context);
        }
    }

    /** Called before a screen is opened from outside the list (e.g. a pay flow): makes sure the list is kept. */
    public static void beforeNavigate(Context context) {
        if (context != null && trackedApp == null) {
            init(context);
        }
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static void start(Activity activity, Class<? extends Activity> cls) {
        start(activity, cls, null);
    }

    public static void start(Activity activity, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /** Opens the screen for a result with that request code. */
    public static void start(Activity activity, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The app's page in the system settings (to turn a refused permission on). */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Opens a function of the main screen by its type (MainItemInfo): recharge opens the screen of
     * the services item "快速充值". An unknown type opens nothing.
     */
    public static void startMainItem(Activity activity, int type) {
        if (type == MainItemInfo.MAIN_ITEM_TYPE_RECHARGE) {
            Class cls = ConfigureManager.getInstance().getItemClass(ItemKeys.ITEM_HOME_QUICK_RECHARGE);
            if (cls != null) {
                activity.startActivity(new Intent(activity, cls));
            }
        }
    }

    /** Opens the main screen, closing the screens above it. */
    public static void startHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Leaves a flow: back to the main screen, and this screen closes. */
    public static void returnToEntry(Activity activity) {
        startHome(activity);
        activity.finish();
    }

    /** Closes every open screen but the main screen. */
    public static void clearActivities() {
        for (Activity a : snapshot()) {
            if (!(a instanceof MainActivity) && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    /** Closes the screen on top. */
    public static void finishTop() {
        List<Activity> list = snapshot();
        if (!list.isEmpty()) {
            list.get(list.size() - 1).finish();
        }
    }

    /**
     * After a top-up: opens the screen that shows it, with the extra "rechargeid", when the app
     * has that screen.
     */
    public static void openRechargeResult(Activity activity, String rechargeId) {
        Intent intent = new Intent();
        intent.setClassName(activity, RECHARGE_RESULT_SCREEN);
        intent.putExtra("rechargeid", rechargeId == null ? "" : rechargeId);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /** A plate for display: province and letter, a space, the rest ("陕A12345" -> "陕A 12345"). */
    public static String formatPlate(String plate) {
        if (TextUtils.isEmpty(plate)) {
            return "";
        }
        plate = plate.trim();
        if (plate.length() <= 2) {
            return plate;
        }
        return plate.substring(0, 2) + " " + plate.substring(2);
    }

    private static void add(Activity activity) {
        synchronized (ACTIVITIES) {
            if (!ACTIVITIES.contains(activity)) {
                ACTIVITIES.add(activity);
            }
        }
    }

    private static List<Activity> snapshot() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    }
}
