/*
 * Tests on-street parking payment. addRoadOrder writes a post-paid order straight into the server
 * for the user. Each test then opens the road-parking screen, pays through the detail and pay
 * screens, and checks the balance the server reports. The first test also follows the low-balance
 * banner to the top-up screen before raising the balance. The second picks a coupon and checks
 * that it is deducted and used up.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParkingTest extends AppTest {

    /** A post-paid order of the user on a berth of S101, parked 40 minutes. */
    private static void addRoadOrder(String phone, String orderid, String plate, double shouldpay) {
        // Entry time is 40 × 60000 = 2,400,000 ms before now, formatted as yyyy-MM-dd HH:mm:ss, so
        // the elapsed time shown starts with 00:40.
        String intime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 40 * 60000L));
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderid);
        // The order is tied to the user through the mebid of the server's user record.
        order.addProperty("mebid", server().userByPhone(phone).get("mebid").getAsString());
        order.addProperty("carplate", plate);
        order.addProperty("comid", "C01");
        order.addProperty("sectionid", "S101");
        order.addProperty("secname", "人民路(文化路-东环路)");
        order.addProperty("berthcode", "101009");
        order.addProperty("intime", intime);
        order.addProperty("applytime", intime);
        // The amount owed. It is passed as a double and shown as, for example, 6.00元.
        order.addProperty("shouldpay", shouldpay);
        order.addProperty("actualpay", 0.0);
        order.addProperty("billstate", 1);
        order.addProperty("ordertype", "2");
        server().addOrder(order);
    }

    @Test
    public void aCurrentRoadOrderIsListedAndPaidFromTheWallet() {
        String phone = "13700012011";
        signInWithBalance(phone, 1);
        addRoadOrder(phone, "O-T12-011", "陕A8T011", 6.0);

        Activity parking = openItem(R.id.tab3, "路内停车");
        assertTrue(parking instanceof ParkingSubActivity);
        assertShows(parking, "陕A8T011");
        assertShows(parking, "已停 00:40:");
        // the balance does not cover the order: the banner leads to the top-up
        assertEquals(View.VISIBLE, parking.findViewById(R.id.parking_balance_enough_layout).getVisibility());
        click(parking, R.id.parking_balance_enough_tv);
        // The banner's click only has to start the top-up screen; its intent is read, and the
        // parking screen stays current.
        assertEquals(RechargeSubActivity.class.getName(), nextIntent(parking).getComponent().getClassName());

        // Raised straight at the server so the payment can go through. At the end, 20 − 6.00 =
        // 14.00.
        server().setBalance(phone, 20);
        click(parking, R.id.parking_bottom_pay);
        Activity detail = next(parking);
        assertTrue(detail instanceof AutonomyPayPostActivity);
        assertEquals("陕A8T011", text(detail, R.id.tx_auto_plate_num));
        assertEquals("6.00元", text(detail, R.id.tx_auto_should_pay));
        click(detail, R.id.btn_atuo_pay);

        Activity pay = next(detail);
        assertTrue(pay instanceof PaySubActivity);
        assertEquals("6.00元", text(pay, R.id.pay_money_tv));
        click(pay, R.id.pay_btn);
        assertTrue(next(pay) instanceof PayResultActivity);
        assertEquals("14.00", server().rechargeInfo(server().userByPhone(phone)).get("balance").getAsString());
    }

    @Test
    public void aCouponPickedForAPostPaidOrderIsChargedOnThePayPage() {
        String phone = "13700012012";
        signInWithBalance(phone, 20);
        // Gives the user a coupon worth 2. Picking it turns 7.5 owed into 7.5 − 2.0 = 5.50.
        server().giveCoupon(phone, 2);
        addRoadOrder(phone, "O-T12-012", "陕A8T012", 7.5);
        Activity parking = openItem(R.id.tab3, "路内停车");
        click(parking, R.id.parking_bottom_pay);
        Activity detail = next(parking, AutonomyPayPostActivity.class);
        // Opens the coupon choice from the amount field and picks the row with this text.
        pickCoupon(detail, R.id.tx_coupon_money, "停车券2.0元");
        assertEquals("5.50元", text(detail, R.id.tx_auto_should_pay));

        click(detail, R.id.btn_atuo_pay);
        Activity pay = next(detail, PaySubActivity.class);
        assertEquals("5.50元", text(pay, R.id.pay_money_tv));
        click(pay, R.id.pay_btn);
        assertTrue(next(pay) instanceof PayResultActivity);
        // 20 − 5.50 = 14.50 remains, and the used coupon is gone from the user's list.
        assertEquals("14.50", server().rechargeInfo(server().userByPhone(phone)).get("balance").getAsString());
        assertEquals(0, server().coupons(server().userByPhone(phone)).size());
    }
}
