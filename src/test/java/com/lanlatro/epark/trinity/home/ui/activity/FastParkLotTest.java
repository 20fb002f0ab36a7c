/*
 * Seeds a user with balance 1, a bound plate and a car-park entry at the server, then checks the
 * car-park screen. It must show the plate's order with its amount, the low-balance banner and two
 * car parks, and after a keyword search only the matching car park.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import org.junit.Test;

public class FastParkLotTest extends AppTest {

    @Test
    public void theUsersCarParkOrdersAndTheCarParksNearByKeyword() {
        String phone = "13700012031";
        signInWithBalance(phone, 1);
        server().bindCar(server().userByPhone(phone), "陕A8T031", "0", "1");
        server().enterCarPark("陕A8T031", "P001", 90);

        Activity lot = openItem(R.id.tab3, "停车场");
        assertTrue(lot instanceof FastParkLotActivity);
        assertShows(lot, "陕A8T031");
        assertShows(lot, "10.00元");
        // The low-balance banner shows because the balance of 1 is below the 10.00 owed.
        assertEquals(View.VISIBLE, lot.findViewById(R.id.parking_balance_enough_layout).getVisibility());
        // The list is a RecyclerView held inside the pull-to-refresh wrapper, and its adapter
        // holds the car parks.
        RecyclerView parks = ((PullToRefreshRecyclerView) lot.findViewById(R.id.park_list_recycler_view)).getRefreshableView();
        assertEquals(2, parks.getAdapter().getItemCount());

        // the orders fold away, leaving the screen to the list
        click(lot, R.id.park_lot_pager_down_arraw);
        type(lot, R.id.park_lot_search, "骊山");
        // The idle lets the keyword filter run before the count is read.
        idle();
        assertEquals(1, parks.getAdapter().getItemCount());
        assertShows(lot, "骊山广场地下停车场");
    }
}
