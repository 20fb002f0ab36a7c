/*
 * Walks the apply-ahead parking flow from the main screen: query a free berth, pick 60 minutes,
 * confirm in the dialog, see the plate on the detail screen and pay from the wallet. It then
 * renews that same order by 30 minutes from the current orders tab. Server state is read after
 * each payment, so the second half depends on the order the first half created.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

public class FastParkTest extends AppTest {

    @Test
    public void aFreeBerthIsAppliedForAndPaidFromTheWallet() {
        String phone = "13700012021";
        signInWithBalance(phone, 20);
        JsonObject user = server().userByPhone(phone);
        // The bound car supplies the plate that the detail screen must show later.
        server().bindCar(user, "陕A8T021", "0", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tv_fast_park);
        Activity fast = next(main);
        assertTrue(fast instanceof FastParkActivity);

        type(fast, R.id.fast_park_berth, "102003");
        click(fast, R.id.fast_park_query);
        assertShows(fast, "102003 空闲");
        click(fast, R.id.fast_park_time_60);
        // 60 minutes are priced at 4.00; the 30-minute renewal later comes to 2.00.
        assertEquals("4.00元", text(fast, R.id.fast_park_price));
        click(fast, R.id.fast_park_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("102003", ((TextView) confirm.findViewById(R.id.tx_sec_berth)).getText().toString());
        // Confirming in the dialog sends the application; idle lets its answer open the detail
        // screen.
        confirm.findViewById(R.id.btn_sec_sub).performClick();
        idle();

        Activity detail = next(fast);
        assertTrue(detail instanceof AutonomyPayPostActivity);
        assertEquals("陕A8T021", text(detail, R.id.tx_auto_plate_num));
        click(detail, R.id.btn_atuo_pay);
        Activity pay = next(detail);
        assertEquals("4.00元", text(pay, R.id.pay_money_tv));
        click(pay, R.id.pay_btn);
        assertTrue(next(pay) instanceof PayResultActivity);
        // 20.00 less the 4.00 application leaves 16.00.
        assertEquals("16.00", server().rechargeInfo(user).get("balance").getAsString());
        JsonObject parking = server().parkingOrders(user).get(0).getAsJsonObject();
        assertEquals("102003", parking.get("berthcode").getAsString());
        assertEquals(2, parking.get("billstate").getAsInt());

        // the prepaid parking, among the current orders, is renewed by half an hour
        Activity orders = openItem(R.id.tab3, "路内停车");
        // The renewal reuses the fast-park screen with a different title, with the berth already
        // shown as occupied.
        click(orders, R.id.parking_bottom_pay);
        Activity renew = next(orders);
        assertEquals("续费", text(renew, R.id.head_title));
        assertShows(renew, "102003 占用");
        click(renew, R.id.fast_park_time_30);
        click(renew, R.id.fast_park_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sec_sub).performClick();
        idle();
        Activity renewal = next(renew);
        click(renewal, R.id.btn_atuo_pay);
        pay = next(renewal);
        assertEquals("2.00元", text(pay, R.id.pay_money_tv));
        click(pay, R.id.pay_btn);
        assertTrue(next(pay) instanceof PayResultActivity);
        // The first 60 minutes plus the renewed 30 make 90.
        assertEquals("90", server().parkingOrders(user).get(0).getAsJsonObject().get("applyduration").getAsString());
    }
}
