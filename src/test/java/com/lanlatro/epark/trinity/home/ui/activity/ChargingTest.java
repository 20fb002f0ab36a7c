/*
 * Covers fast charging from pile-number entry to the end of a charge. A known number opens the
 * pile's detail, applying starts the charging screen and a charging order at the server, and
 * ending the charge removes that order. An unknown number keeps the entry screen open with the
 * server's message as a toast. The last test checks that a recreated entry screen holds exactly
 * one child in its content area.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ChargingTest extends AppTest {

    @Test
    public void aPileFoundByItsNumberChargesUntilTheUserEndsIt() {
        TestServer.register("13700012041", "chg123");
        TestServer.signIn("13700012041", "chg123");
        Activity entry = openItem(R.id.tab3, "快速充电");
        assertTrue(entry instanceof FastChargeActivity);
        // A pile number the server knows; the type and power then shown on the detail screen come
        // from that pile.
        type(entry, R.id.fast_charge_code, "100101");
        click(entry, R.id.fast_charge_query);

        Activity detail = next(entry);
        assertTrue(detail instanceof ChargeDetailActivity);
        assertEquals("直流", text(detail, R.id.tx_charge_type));
        assertEquals("60", text(detail, R.id.tx_charge_power));
        click(detail, R.id.apply_charge_btn);
        // The detail screen finishes as the charging screen starts.
        assertTrue(detail.isFinishing());

        Activity charging = next(detail);
        assertTrue(charging instanceof ChargingActivity);
        assertEquals("20%", text(charging, R.id.fast_charge_electric_quantity));
        // Only the currency suffix of the amount is checked, not its value.
        assertTrue(text(charging, R.id.fast_charge_amount).endsWith("元"));
        // While charging, the server's charging-order object carries a non-empty orderid.
        String orderid = server().chargingOrder(server().userByPhone("13700012041")).get("orderid").getAsString();
        assertFalse(orderid.isEmpty());

        click(charging, R.id.fast_charge_btn);
        assertEquals("该订单已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(charging.isFinishing());
        // After the charge ends, the object has no orderid property, so get returns null.
        assertNull(server().chargingOrder(server().userByPhone("13700012041")).get("orderid"));
    }

    @Test
    public void anUnknownPileNumberGetsTheServersMessage() {
        TestServer.register("13700012042", "chg123");
        TestServer.signIn("13700012042", "chg123");
        Activity entry = openItem(R.id.tab3, "快速充电");
        type(entry, R.id.fast_charge_code, "999999");
        click(entry, R.id.fast_charge_query);
        assertEquals("充电桩不存在，请核对编号", ShadowToast.getTextOfLatestToast());
        // No activity was started from the entry screen.
        assertNull(nextIntent(entry));
    }

    @Test
    public void theNumberEntryRecreatedShowsItsOneEntryForm() {
        TestServer.register("13700012043", "chg123");
        TestServer.signIn("13700012043", "chg123");
        // tapItem opens the services item, and nextController wraps the started entry screen in a
        // controller so it can be recreated.
        ActivityController<FastChargeActivity> entry = nextController(tapItem(R.id.tab3, "快速充电"), FastChargeActivity.class);
        entry.recreate();
        // After recreation the content area must hold exactly one child, so the entry form is not
        // added a second time.
        assertEquals(1, ((ViewGroup) entry.get().findViewById(R.id.fast_content)).getChildCount());
    }
}
