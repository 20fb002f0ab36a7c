/*
 * Covers the nearby features opened from the main screen: car-park, section and charging-station
 * details, the car-park and road lists, the full-screen photo, the map route and navigation, and
 * the offline map download. nearTab builds MainActivity and switches to the nearby tab.
 * openFromNearTab clicks a named row there and returns the started detail. locateAt grants the
 * coarse-location permission and feeds a simulated network fix to LocationManager. Time-dependent
 * steps advance the main looper by a fixed Duration rather than waiting in real time.
 */
package com.lanlatro.epark.near.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.server.EparkState;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The nearby jobs, each started from the main screen's nearby or "me" tab against the server
 * replacement.
 */
public class NearActivitiesTest extends AppTest {
    /**
     * Row names that must appear in the nearby list, used to find rows by their text.
     */
    private static final String PARK = "华清宫北停车场";
    private static final String SECTION = "人民路(文化路-东环路)";

    private static MainActivity nearTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup and again after switching tabs lets the list's requests finish before
        // rows are looked up.
        idle();
        main.findViewById(R.id.tab2).performClick();
        idle();
        return main;
    }

    /** The detail a row of the nearby tab opens. */
    private static <T extends Activity> T openFromNearTab(String name, Class<T> type) {
        MainActivity main = nearTab();
        // The row is found by its visible name, not its position.
        row((RecyclerView) main.findViewById(R.id.rv_near_list), name).performClick();
        return next(main, type);
    }

    private static void locateAt(double latitude, double longitude) {
        // The permission is granted before the fix is simulated, so the app may read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void aCarParksDetailShowsItsPriceSlots() {
        ParkBerthDetailActivitySub detail = openFromNearTab(PARK, ParkBerthDetailActivitySub.class);
        assertEquals("停车场详情", text(detail, R.id.head_title));
        assertEquals("86", text(detail, R.id.tv_berth_vacantnum));
        assertEquals("320", text(detail, R.id.tv_berth_totalnum));
        // the slot without a time is left out; each slot shows its own price
        ViewGroup slots = (ViewGroup) detail.findViewById(R.id.view_berth_cost_indicator);
        // Clicking a slot switches the shown price: slot 1, labelled 2小时, gives 10 and slot 0
        // gives 5.
        assertEquals(3, slots.getChildCount());
        assertEquals("2小时", ((TextView) slots.getChildAt(1)).getText().toString());
        slots.getChildAt(1).performClick();
        assertEquals("10", text(detail, R.id.tv_berth_cost_price));
        slots.getChildAt(0).performClick();
        assertEquals("5", text(detail, R.id.tv_berth_cost_price));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.berth_flow_layout)).getChildCount());
    }

    @Test
    public void aSectionsDetail() {
        BerthRoadDetailsActivitySub detail = openFromNearTab(SECTION, BerthRoadDetailsActivitySub.class);
        assertEquals("路段详情", text(detail, R.id.head_title));
        assertEquals(SECTION, text(detail, R.id.tv_berth_name));
        // A section detail shows its charge rule text and its own set of three price slots.
        assertEquals("按半小时计费", text(detail, R.id.chargerule));
        ViewGroup slots = (ViewGroup) detail.findViewById(R.id.view_berth_cost_indicator);
        assertEquals(3, slots.getChildCount());
        slots.getChildAt(2).performClick();
        assertEquals("8", text(detail, R.id.tv_berth_cost_price));
    }

    @Test
    public void aChargingStationsRows() {
        MainActivity main = nearTab();
        View parkRow = row((RecyclerView) main.findViewById(R.id.rv_near_list), PARK);
        // The charge link inside the car-park row, not the row itself, opens the station detail.
        parkRow.findViewById(R.id.tv_near_charge).performClick();
        BerthChargeDetailsActivity station = next(main, BerthChargeDetailsActivity.class);
        assertEquals(PARK, text(station, R.id.tv_berth_name));
        assertEquals("128", text(station, R.id.tv_charge_berth_users));
        assertEquals("峰谷分时电价", text(station, R.id.tv_charge_berth_rule_name));
        assertEquals(3, ((ViewGroup) station.findViewById(R.id.charge_berth_detail_bubble)).getChildCount());
        LinearLayout rows = (LinearLayout) station.findViewById(R.id.charge_berth_electricity_layout);
        // The first three rows are price rows and the fourth is the service fee. Row 0 lists its
        // two time ranges on separate lines.
        assertEquals(4, rows.getChildCount());
        assertNotNull(withText(rows.getChildAt(0), "08:00-12:00\n17:00-21:00"));
        // the last price row keeps its divider: the service-fee row follows it
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.item_content_divider).getVisibility());
        assertNotNull(withText(rows.getChildAt(3), "服务费"));
        assertNotNull(withText(rows.getChildAt(3), "0.8元/度"));
        // a location the car-park list asks for opens no map or navigation from the station
        locateAt(34.3600, 109.2000);
        main.findViewById(R.id.tv_near_park_list).performClick();
        next(main, BenthListActivity.class);
        assertNull(nextIntent(station));
    }

    @Test
    public void theCarParkListLoadsWithoutALocationAfterTheTimeout() {
        MainActivity main = nearTab();
        main.findViewById(R.id.tv_near_park_list).performClick();
        // allowed to locate, but no location comes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The list is empty while it waits for a location.
        BenthListActivity list = next(main, BenthListActivity.class);
        RecyclerView rows = ((com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView)
                list.findViewById(R.id.recharge_refresh_ptr_listview)).getRefreshableView();
        assertEquals(0, rows.getAdapter().getItemCount());
        // After 7 s of main-looper time the list loads without a fix. Its row count must equal the
        // server's nearby search around the city centre with a 1,000,000 radius.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        EparkState server = TestServer.get().state();
        double[] centre = server.cityCentre();
        assertEquals(server.nearby(centre[0], centre[1], 1000000, 0, "").size(), rows.getAdapter().getItemCount());
        row(rows, SECTION).performClick();
        assertEquals(SECTION, text(next(list, BerthRoadDetailsActivitySub.class), R.id.tv_berth_name));
    }

    @Test
    public void theRoadListOpensASection() {
        MainActivity main = nearTab();
        main.findViewById(R.id.tv_near_road_list).performClick();
        AddrssListActivity roads = next(main, AddrssListActivity.class);
        ListView list = (ListView) roads.findViewById(R.id.list_view);
        // the sections of the tab's list
        assertEquals(3, list.getAdapter().getCount());
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            RoadInfo road = (RoadInfo) list.getAdapter().getItem(i);
            assertEquals(1, road.getSystype());
            position = SECTION.equals(road.getName()) ? i : position;
        }
        // performItemClick needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        BerthRoadDetailsActivitySub detail = next(roads, BerthRoadDetailsActivitySub.class);
        // The chosen RoadInfo is passed whole in the "data" extra, and the detail shows its name
        // and vacant count.
        assertTrue(detail.getIntent().getSerializableExtra("data") instanceof RoadInfo);
        assertEquals(SECTION, text(detail, R.id.tv_berth_name));
        assertEquals("14", text(detail, R.id.tv_berth_vacantnum));
    }

    @Test
    public void thePhotoFullScreen() {
        ParkBerthDetailActivitySub detail = openFromNearTab(PARK, ParkBerthDetailActivitySub.class);
        detail.findViewById(R.id.iv_berth_pic).performClick();
        ParkShowBenthActivity photo = next(detail, ParkShowBenthActivity.class);
        ImageView image = (ImageView) photo.findViewById(R.id.iv_show_benth);
        String url = ImageLoader.getInstance().getLoadingUriForView(image);
        // The image loader is asked for the park's picture with an h query parameter appended.
        assertTrue(url, url.startsWith("http://img.parking.example/park/P001.jpg?h="));
        // the placeholder shows until the picture loads
        assertNotNull(image.getDrawable());
        // Tapping the full-screen image finishes the screen.
        image.performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void theRouteItsLengthAndStepsAndNavigation() {
        ParkBerthDetailActivitySub detail = openFromNearTab(PARK, ParkBerthDetailActivitySub.class);
        locateAt(34.3600, 109.2000);
        detail.findViewById(R.id.ll_berth_delookmap).performClick();
        idle();
        MapViewActivity map = next(detail, MapViewActivity.class);
        float[] straight = new float[1];
        // The straight-line distance from the simulated fix to the park, used below to bound the
        // route length.
        Location.distanceBetween(34.3600, 109.2000, 34.3650, 109.2120, straight);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("全程约") && toast.endsWith("公里"));
        // The toast reads "全程约" + km + "公里". substring(3, length − 2) strips the 3-character
        // prefix and the 2-character suffix. The route must be no shorter than the straight line
        // minus 50 m and no longer than 1.5 times it.
        float km = Float.parseFloat(toast.substring(3, toast.length() - 2));
        assertTrue(toast, km * 1000 >= straight[0] - 50 && km * 1000 <= straight[0] * 1.5f);

        map.findViewById(R.id.road_details_btn).performClick();
        RouteGuideActivity guide = next(map, RouteGuideActivity.class);
        ListView steps = (ListView) guide.findViewById(R.id.lv_route_guide);
        // The route guide lists two steps: first north, then east.
        assertEquals(2, steps.getAdapter().getCount());
        assertTrue(steps.getAdapter().getItem(0).toString().startsWith("从起点向北行驶"));
        assertTrue(steps.getAdapter().getItem(1).toString().startsWith("然后向东行驶"));

        detail.findViewById(R.id.ll_berth_destartnavegation).performClick();
        idle();
        // The navigation intent's URI carries the simulated fix as its origin and the park as its
        // destination, with coordinates written in their shortest decimal form.
        Intent navigation = shadowOf(detail).getNextStartedActivity();
        String uri = navigation.getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?origin=name:从这里开始|latlng:34.36,109.2&destination=name:到这里结束|latlng:34.365,109.212"));
    }

    @Test
    public void anOfflineDownloadIsStartedPausedAndDeleted() {
        // External storage is reported mounted before the offline map screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tab4).performClick();
        idle();
        row((RecyclerView) main.findViewById(R.id.rv_user_items), "离线地图").performClick();
        OfflineMapActivity offline = next(main, OfflineMapActivity.class);
        assertEquals("西安", text(offline, R.id.tx_offline_city_name));
        // Before any download the size label shows 0K of 11.7M.
        assertEquals("( 0K/11.7M )", text(offline, R.id.download_size_tx));

        offline.findViewById(R.id.start_btn).performClick();
        assertEquals("暂停", text(offline, R.id.start_btn));
        // One second of looper time reaches 20%, shown as 2.3M (20% of 11.7M ≈ 2.34M).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("20%", text(offline, R.id.progress_details));
        assertEquals("( 2.3M/11.7M )", text(offline, R.id.download_size_tx));

        // Pausing turns the button to "继续", and progress stays at 20% through two more seconds.
        offline.findViewById(R.id.start_btn).performClick();
        assertEquals("继续", text(offline, R.id.start_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("20%", text(offline, R.id.progress_details));

        // Resuming and running four more seconds completes the download and shows the remove view.
        offline.findViewById(R.id.start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("已完成!", text(offline, R.id.progress_details));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.remove_view).getVisibility());

        // Confirming the delete resets progress to 0%, turns the button back to "开始" and hides the
        // remove view. A new MKOfflineMap then reports no update info for the id queried.
        offline.findViewById(R.id.button_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        assertEquals("0%", text(offline, R.id.progress_details));
        assertEquals("开始", text(offline, R.id.start_btn));
        assertEquals(View.GONE, offline.findViewById(R.id.remove_view).getVisibility());
        assertNull(new MKOfflineMap().getUpdateInfo(233));
    }
}
