/*
 * Checks, against the app's test server, that a coupon given to a user is listed under the mine
 * tab, can be picked on a road order's pay page, and lowers both the amount shown and what the
 * wallet is charged. The coupon screen hands its choice back as a result Intent, which the test
 * delivers to the pay page itself.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;

public class CouponPayTest extends AppTest {

    @Test
    public void theUsersCouponIsListedPickedForAnOrderAndTakenOffWhatTheServerCharges() {
        String phone = "13700008031";
        signInWithBalance(phone, 20);
        server().giveCoupon(phone, 5);
        Activity mine = openItem(R.id.tab4, "优惠券");
        assertTrue(mine instanceof CouponSubActivity);
        assertShows(mine, "停车券5.0元");

        // An 8.00 order: less the 5.0 coupon the page should show 3.00, and 20 minus 3 leaves
        // 17.00 in the wallet.
        server().finishParking("陕A8C031", "S101", "101008", 8, 60);
        Activity pay = PayForOtherTest.payPageOf("陕A8C031");
        click(pay, R.id.pay_coupon_tv);
        Activity pick = next(pay);
        tapText(pick.findViewById(R.id.coupon_recycler_view), "停车券5.0元");
        assertTrue(pick.isFinishing());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("停车券5.0元", ((ResCouponEntity) picked.getSerializableExtra(CouponActivity.RESULT_COUPON)).title);
        // Pairs the picked result with the intent the pay page started for result, so the page
        // handles it as the answer to its own request.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
        assertEquals("3.00元", text(pay, R.id.pay_money_tv));

        click(pay, R.id.pay_btn);
        assertTrue(next(pay) instanceof PayResultActivity);
        assertEquals("17.00", server().rechargeInfo(server().userByPhone(phone)).get("balance").getAsString());
        // Paying with the coupon uses it up, so the user holds none afterwards.
        assertEquals(0, server().coupons(server().userByPhone(phone)).size());
    }
}
