package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarServicesTest extends AppTest {

    @Test
    public void aTappedServiceIsRecordedAndItsLeafletOpensTheServicePage() {
        TestServer.register("13700012051", "car123");
        TestServer.signIn("13700012051", "car123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tab3);
        // the last of the services: the list scrolls to it
        tapText(main.findViewById(R.id.rv_service_items), "车后服务");
        Activity services = next(main);
        assertTrue(services instanceof CarServicesActivity);
        tapText(services.findViewById(R.id.car_services_recycler_view), "骊山汽车美容");
        assertEquals(1, server().providerClicks("V02"));

        Activity leaflet = next(services);
        assertTrue(leaflet instanceof CarServicesLeafletActivity);
        assertEquals("骊山汽车美容", text(leaflet, R.id.head_title));
        assertEquals("点击进入", text(leaflet, R.id.car_services_leaflet_btn));
        click(leaflet, R.id.car_services_leaflet_btn);
        Intent page = nextIntent(leaflet);
        assertEquals(ShareWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://life.parking.example/v02.html", page.getStringExtra("url"));
    }
}
