/*
 * Checks renewing a month card from the me tab. The server sets up a user with a balance of 1000
 * and a road card of 330.00 that is already paid, and the test records its end time. It then opens
 * the card, renews it through the UI with a wallet payment, and checks both the balance and a
 * later end time.
 */
package com.lanlatro.epark.card.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardActivityTest extends AppTest {

    @Test
    public void anActiveCardIsRenewedFromTheListOfMyCards() {
        String phone = "13700100004";
        CardApplyActivityTest.userWithPlate(phone, "陕A10D04", 1000);
        JsonObject user = server().userByPhone(phone);
        // The call answers the new card, whose "id" is used to pay for it and to read it back.
        String cardid = server().applyCard(user, "road", null, "S102", null, "T103", "330.00", 1, "陕A10D04", "李青", phone)
                .get("id").getAsString();
        server().payCard(user, cardid, "330.00", "1", "0");
        String end = server().cardInfo(user, cardid, false).get("finaltime").getAsString();

        Activity cards = openItem(R.id.tab4, "月卡");
        tapText(cards.findViewById(R.id.card_list_ptr_listview), "陕A10D04 使用中");
        Activity detail = next(cards);
        assertShows(detail, "月卡详情");
        // Only the first ten characters of finaltime are shown on the detail screen.
        assertShows(detail, "有效期至" + end.substring(0, 10));
        click(detail, R.id.card_apply_ok);

        Activity renew = next(detail);
        assertShows(renew, "续费详情");
        assertShows(renew, "330.00元");
        click(renew, R.id.card_apply_ok);
        Activity pay = next(renew);
        tapText(pay.findViewById(R.id.pay_recycler_view), "余额支付");
        click(pay, R.id.pay_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();
        assertTrue(next(pay) instanceof CardActivity);
        // 330.00 was paid on the server and 330.00 for the renewal, so 1000 - 660 = 340 is left.
        assertEquals(1000 - 660, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);
        // The end times are compared as strings: the new end must sort after the old one.
        assertTrue(server().cardInfo(user, cardid, false).get("finaltime").getAsString().compareTo(end) > 0);
    }
}
