/*
 * Tests of the station month card. applyForStation goes from the services item through the plate,
 * area and station drop-downs to the new-card screen, and payFromBalance pays the shown card by
 * confirming the prompt. One test applies, pays, then renews from the list and checks the balance
 * and the card's end time. The other fails to pay for lack of balance, then pays on the next tap
 * without a second card being made. Users come from CardApplyActivityTest.userWithPlate with a
 * starting balance.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import static com.lanlatro.epark.card.ui.activity.CardApplyActivityTest.userWithPlate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MonthCardActivityTest extends AppTest {

    /** Opens a drop-down of the station screen and chooses its row {@code position}. */
    private static void choose(Activity screen, int layout, int list, int position) {
        click(screen, layout);
        ListView rows = (ListView) screen.findViewById(list);
        // Builds the row's view to pass as the clicked view, and uses the position as the id too.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        idle();
    }

    /** Pays the shown card from the balance and confirms the result. */
    private static void payFromBalance(Activity detail) {
        click(detail, R.id.btn_month_card);
        // Confirms the payment prompt. The idle lets the payment finish, after which the card
        // screen must be finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();
        assertTrue(detail.isFinishing());
    }

    /** The new card screen for the first plate, area and station, from the services item. */
    private static Activity applyForStation() {
        Activity cards = openItem(R.id.tab3, "站点月卡");
        click(cards, R.id.btn_month_card);
        Activity stations = next(cards);
        // Row 0 is taken in each drop-down in turn: plate, then area, then station. The chosen
        // station is asserted by its shown name.
        choose(stations, R.id.month_card_plate_layout, R.id.month_card_plate_list_view, 0);
        choose(stations, R.id.month_card_area_layout, R.id.month_card_area_list_view, 0);
        choose(stations, R.id.month_card_section_layout, R.id.month_card_section_list_view, 0);
        assertEquals("人民路(文化路-东环路)", text(stations, R.id.month_card_section_text));
        click(stations, R.id.btn_month_card);
        return next(stations);
    }

    @Test
    public void aStationCardIsAppliedPaidAndRenewedFromTheList() {
        String phone = "13700100006";
        userWithPlate(phone, "陕A10F06", 1000);
        Activity apply = applyForStation();
        assertShows(apply, "办理月卡");
        // The card costs 150.00. The balance goes from 1000 to 850 after paying and to 700 after
        // renewing.
        assertEquals("150.00元", text(apply, R.id.card_detail_amount));
        payFromBalance(apply);
        // Kept so its end time can be compared after the renewal.
        JsonObject card = server().stationCards(server().userByPhone(phone)).get(0).getAsJsonObject();
        assertEquals(850, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);

        Activity list = openItem(R.id.tab3, "站点月卡");
        tapText(list.findViewById(R.id.month_card_recycler_view), "陕A10F06");
        Activity renew = next(list);
        assertShows(renew, "续费月卡");
        assertEquals("立即续费", text(renew, R.id.btn_month_card));
        payFromBalance(renew);
        assertEquals(700, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);
        // The renewed card's end time compares later, as a string, than the one saved after the
        // first payment.
        assertTrue(server().stationCards(server().userByPhone(phone)).get(0).getAsJsonObject()
                .get("etime").getAsString().compareTo(card.get("etime").getAsString()) > 0);
    }

    @Test
    public void aCardWhosePaymentFailedIsPaidOnTheNextTapNotAppliedAgain() {
        String phone = "13700125002";
        userWithPlate(phone, "陕A25A02", 100);
        Activity apply = applyForStation();
        // With a balance of 100, below the 150.00 price, the tap is refused by toast and the
        // screen stays open.
        click(apply, R.id.btn_month_card);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        server().setBalance(phone, 1000);
        // The same screen's button now pays. One card at the server and 1000 − 150 = 850 show that
        // paying did not make a new application.
        payFromBalance(apply);
        assertEquals(1, server().stationCards(server().userByPhone(phone)).size());
        assertEquals(850, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);
    }
}
