/*
 * Opens the car-services screen from the services tab for a newly registered user. It checks that
 * a tap on a provider, from a list row or from the banner, is counted at the server under that
 * provider's id and opens that provider's leaflet screen. In the first test the leaflet's button
 * then starts the web page activity, with the provider's page passed as the "url" extra.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarServicesTest extends AppTest {

    private static Activity openServices(String phone) {
        TestServer.register(phone, "car123");
        TestServer.signIn(phone, "car123");
        // The main screen is built directly with setup(). The idle lets its start-up work finish
        // before the services tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tab3);
        // the last of the services: the list scrolls to it
        tapText(main.findViewById(R.id.rv_service_items), "车后服务");
        return next(main, CarServicesActivity.class);
    }

    @Test
    public void aTappedServiceIsRecordedAndItsLeafletOpensTheServicePage() {
        Activity services = openServices("13700012051");
        tapText(services.findViewById(R.id.car_services_recycler_view), "骊山汽车美容");
        // Exactly one click is recorded for V02, the provider behind the tapped row.
        assertEquals(1, server().providerClicks("V02"));

        Activity leaflet = next(services);
        assertTrue(leaflet instanceof CarServicesLeafletActivity);
        // The leaflet's title is the tapped provider's name.
        assertEquals("骊山汽车美容", text(leaflet, R.id.head_title));
        assertEquals("点击进入", text(leaflet, R.id.car_services_leaflet_btn));
        click(leaflet, R.id.car_services_leaflet_btn);
        // Reads the intent the leaflet started, so only its target class and extra are checked.
        Intent page = nextIntent(leaflet);
        assertEquals(ShareWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://life.parking.example/v02.html", page.getStringExtra("url"));
    }

    @Test
    public void theBannerShowsItsProviderAndATapOpensItsLeaflet() {
        Activity services = openServices("13700012052");
        View banner = services.findViewById(R.id.car_services_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(banner);
        // A banner click counts for V01, and the leaflet it opens is titled with the banner's text
        // rather than a provider name.
        assertEquals(1, server().providerClicks("V01"));
        Activity leaflet = next(services, CarServicesLeafletActivity.class);
        assertEquals("新车主洗车五折", text(leaflet, R.id.head_title));
    }
}
