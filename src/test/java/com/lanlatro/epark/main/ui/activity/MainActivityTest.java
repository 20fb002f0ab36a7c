/*
 * Builds MainActivity with Robolectric and checks its tabs and the fragments they show, tagged
 * park, near, service, user and recharge. It also covers how a recreated activity restores those
 * fragments, the back key, the update download and the no-network bar. The texts helper gathers
 * the text of visible TextViews and skips hidden subtrees, and find returns the first view of a
 * class in depth-first order. Expected values come from TestServer's state and ConfigureManager,
 * and the update test restores the server's version in a finally block.
 */
package com.lanlatro.epark.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.ItemInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.service.UpdateService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the tasks the activity posted during setup before any view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so a GONE or
        // INVISIBLE parent hides every text below it.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    private static List<String> shownTexts(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The check fails when the tag has no fragment or its fragment is not visible, for example
        // when another tab is showing.
        assertTrue(tag + " shown", fragment != null && fragment.isVisible());
        return texts(fragment.getView(), new ArrayList<>());
    }

    private static RecyclerView list(MainActivity activity, String tag) {
        View view = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Takes the first RecyclerView found depth-first in the fragment's view tree; when there
        // is none, find gives null and the cast lets it through.
        return (RecyclerView) find(view, RecyclerView.class);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTheParkingTabWithTheServersNotices() {
        MainActivity activity = open();
        for (int id : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The first notice title for an empty query must be on the park page, which is the page
        // shown at start.
        String firstNotice = TestServer.get().state().consultations("").get(0)
                .getAsJsonObject().get("Title").getAsString();
        assertTrue(shownTexts(activity, "park").contains(firstNotice));
    }

    @Test
    public void eachTabOpensItsScreenAndListsItsItems() {
        MainActivity activity = open();
        String[] tags = {"near", "service", "user", "recharge", "park"};
        // The two arrays are parallel: tab2 shows near, tab3 service, tab4 user, tab5 recharge,
        // and tab1 comes last to return to park.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab1};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = shownTexts(activity, tags[i]);
            for (String other : tags) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(other);
                // Only the clicked tab's fragment may be visible; each other one must be absent or
                // hidden.
                assertTrue(other.equals(tags[i]) || fragment == null || !fragment.isVisible());
            }
            // Only the service and user tabs are checked against configured items, from the
            // service and mine groups. The first title must be on screen and the adapter must hold
            // one row per item.
            String group = "service".equals(tags[i]) ? "service" : "user".equals(tags[i]) ? "mine" : null;
            if (group != null) {
                List<ItemInfo> items = ConfigureManager.getInstance().getItems(group);
                assertFalse(items.isEmpty());
                assertTrue(shown.contains(items.get(0).getTitle()));
                assertEquals(items.size(), list(activity, tags[i]).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void aRecreatedScreenShowsEachTabPageOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(controller.get().findViewById(R.id.tab4));
        // recreate destroys and rebuilds the activity, which restores its fragments from saved
        // state. The checks that follow require a single park page, with park visible and user
        // hidden, so the tab4 choice made before recreating is not kept.
        MainActivity activity = controller.recreate().get();
        idle();
        int parkPages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            parkPages += "park".equals(fragment.getTag()) ? 1 : 0;
        }
        assertEquals(1, parkPages);
        shownTexts(activity, "park");
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("user").isVisible());
    }

    @Test
    public void backTwiceLeavesWithoutKillingTheProcess() {
        MainActivity activity = open();
        // The first back press only warns with a toast and leaves the activity open; the second
        // press finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出临潼停车", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Leaving from any other screen calls System.exit, which would end this test run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedOnceStorageMayBeWritten() {
        // The current version is saved so that the finally block can put it back for later tests.
        JsonObject current = TestServer.get().state().appVersion();
        TestServer.get().state().releaseVersion(2, "1.0.1", "http://127.0.0.1/app/epark-1.0.1.apk");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // signed out, then signed in
            for (int pass = 0; pass < 2; pass++) {
                if (pass == 1) {
                    signIn("13700260001");
                }
                open();
                // Other started services are skipped until the one carrying EXTRA_URL is reached.
                Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                while (service != null && !service.hasExtra(UpdateService.EXTRA_URL)) {
                    service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                }
                // Both passes expect the same download, so the update starts whether or not a user
                // is signed in, once storage may be written.
                assertEquals("http://127.0.0.1/app/epark-1.0.1.apk", service.getStringExtra(UpdateService.EXTRA_URL));
            }
        } finally {
            TestServer.get().state().releaseVersion(current.get("versioncode").getAsInt(),
                    current.get("versionname").getAsString(), current.get("url").getAsString());
        }
    }

    @Test
    public void theNoNetworkBarFollowsTheConnection() {
        MainActivity activity = open();
        View bar = activity.findViewById(R.id.rl_main_no_net);
        assertEquals(View.GONE, bar.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both marked disconnected, so neither counts as a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // The connectivity broadcast makes the activity check the network again, and idle delivers
        // it before the bar is read.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
