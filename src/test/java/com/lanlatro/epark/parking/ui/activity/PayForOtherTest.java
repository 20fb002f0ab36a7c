/*
 * Covers paying a road order for any plate from the tab's pay-for-others item: wallet payment and
 * its history, a balance too small to pay, a plate with nothing owed, and the countdown result
 * page. The static payPageOf is shared by the other payment tests to reach a plate's pay page from
 * a signed-in session. Its chain of screens must stay in step with the app.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PayForOtherTest extends AppTest {

    /** From "缴他人费": the plate's unpaid order, its detail and the pay page. */
    static Activity payPageOf(String plate) {
        // Expects an existing sign-in; the plate's row is tapped by its text, so the plate must
        // appear in the queried list.
        Activity payOther = openItem(R.id.tab3, "缴他人费");
        assertTrue(payOther instanceof RefreshPayForOtherRecordingActivity);
        type(payOther, R.id.et_pay_other_plate, plate);
        click(payOther, R.id.btn_pay_other_query);
        tapText(payOther.findViewById(R.id.pay_other_ptr_listview), plate);
        Activity detail = next(payOther);
        assertEquals(plate, text(detail, R.id.tx_plate_num));
        // Submitting the detail opens the pay page, which is checked to be PaySubActivity before
        // it is returned.
        click(detail, R.id.btn_scan_detail_submit);
        Activity pay = next(detail);
        assertTrue(pay instanceof PaySubActivity);
        return pay;
    }

    @Test
    public void paysAnotherPlatesOrderFromTheWalletAndTheHistoryListsIt() {
        String phone = "13700008001";
        signInWithBalance(phone, 50);
        JsonObject order = server().finishParking("陕A8P001", "S101", "101009", 6, 90);

        Activity pay = payPageOf("陕A8P001");
        // The 6.00 order against a 50.00 wallet leaves 44.00 after paying.
        assertEquals("6.00元", text(pay, R.id.pay_money_tv));
        assertEquals("50.00元", text(pay, R.id.balance_money_tv));
        click(pay, R.id.pay_btn);

        Activity result = next(pay);
        assertTrue(result instanceof PayResultActivity);
        assertShows(result, "支付成功");
        assertShows(result, "您可以到代缴记录中查看停车数据");
        assertEquals("44.00", server().rechargeInfo(server().userByPhone(phone)).get("balance").getAsString());
        assertEquals(0, server().unpaidOrders("陕A8P001").size());
        // back through checkPayResult: flag 5 goes back to the pay page, which goes back too
        click(result, R.id.btn_empty_submit);
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());

        Activity payOther = openItem(R.id.tab3, "缴他人费");
        click(payOther, R.id.head_right_text);
        Activity history = next(payOther);
        assertTrue(history instanceof RefreshPayOtherHistoryRecordingActivity);
        assertShows(history, "陕A8P001");
        // The history row names the section the server gave the finished order.
        assertShows(history, order.get("secname").getAsString());
    }

    @Test
    public void tooLittleBalanceShowsTheServersMessageAndLeavesTheOrderUnpaid() {
        // A 1.00 wallet cannot cover the 6.00 order, so the page stays open with the order still
        // owed.
        signInWithBalance("13700008002", 1);
        server().finishParking("陕A8P002", "S102", "102003", 6, 60);
        Activity pay = payPageOf("陕A8P002");
        click(pay, R.id.pay_btn);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(1, server().unpaidOrders("陕A8P002").size());
    }

    @Test
    public void aPlateWithoutUnpaidOrdersShowsTheEmptyView() {
        signInWithBalance("13700008003", 0);
        Activity payOther = openItem(R.id.tab3, "缴他人费");
        type(payOther, R.id.et_pay_other_plate, "陕A8P404");
        click(payOther, R.id.btn_pay_other_query);
        // Querying a plate the server has no order for shows the empty message.
        assertShows(payOther, "该车牌暂无待缴订单");
    }

    /**
     * The countdown result of a free order, opened as the parking screen opens it (its caller,
     * trinity's ParkingActivity, is not in the build yet): the message, then back by itself.
     */
    @Test
    public void theCountdownResultShowsTheFreeOrdersMessageThenGoesBack() {
        PayResultInfo info = new PayResultInfo("请在15分钟内离场", true);
        // A 3-second countdown: the page is still open before the main looper is advanced, and 4
        // seconds of looper time carry it past the end so it finishes itself.
        info.setCountdown(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultCountDownActivity.class)
                .putExtra("PayResultInfo", info);
        Activity page = Robolectric.buildActivity(PayResultCountDownActivity.class, intent).setup().get();
        assertShows(page, "支付成功");
        assertShows(page, "请在15分钟内离场");
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(page.isFinishing());
    }
}
