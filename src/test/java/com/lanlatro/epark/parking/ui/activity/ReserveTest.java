/*
 * Drives reservation through the app's screens against the test server, and checks both the UI and
 * the server's bookings and free berths of section S103. Each test signs in a new user with one
 * plate bound at the server. The first test books through the apply page and its two dialogs. The
 * other two seed a booking directly at the server first: one to use up the day's count before
 * submitting, one to open the countdown screen and end the booking there. Each test has its own
 * phone number and plate, so one test's bookings never count against another's daily limit.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.TestServer;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.iwgang.countdownview.CountdownView;

/**
 * Reservation from the main screen: a section found and a space reserved, a second reservation
 * past the day's count refused, the reservation with its countdown ended (accounts 1370015xxxx).
 */
public class ReserveTest extends AppTest {
    /**
     * The section whose free berths are read and booked. The first test proves the apply page
     * reached by openApplyPage books in this section, because the berth it reserves leaves this
     * section's free list.
     */
    private static final String SECTION = "S103";

    /** A new signed-in user with one plate bound at the server. */
    private static JsonObject signInWithPlate(String phone, String plate) {
        TestServer.register(phone, "book123");
        JsonObject user = server().userByPhone(phone);
        // The plate is bound straight at the server record, not through the app's screens, before
        // the app signs in.
        server().bindCar(user, plate, "0", "1");
        TestServer.signIn(phone, "book123");
        return user;
    }

    /** From the services tab to the apply page of the section (the search page closes). */
    private static Activity openApplyPage() {
        Activity search = openItem(R.id.tab3, "今日预约");
        ListView list = (ListView) search.findViewById(R.id.lv_reserved_search);
        int position = 0;
        // Linear search for the first row whose text names the road. The found position is then
        // passed as both position and id in the click.
        while (!list.getAdapter().getItem(position).toString().contains("东环路")) {
            position++;
        }
        list.performItemClick(null, position, position);
        idle();
        // Choosing a row is expected to finish the search page, so the apply page is taken as the
        // activity the search page started.
        assertTrue(search.isFinishing());
        return next(search);
    }

    /**
     * Returns the latest dialog after asserting it is showing and that its prompt contains the
     * text. Matching with contains lets a caller pass only the start of a prompt, as the refusal
     * test does.
     */
    private static Dialog dialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.prompt_text)).getText().toString().contains(text));
        return d;
    }

    @Test
    public void sectionFoundAndSpaceReserved() {
        JsonObject user = signInWithPlate("13700150001", "陕A15R01");
        Activity apply = openApplyPage();
        assertShows(apply, "东环路(骊山路-人民路)");
        // Keeps the berth preselected in the spinner so it can be matched against the booking the
        // server records.
        String berth = ((Spinner) apply.findViewById(R.id.sp_reserved_berth)).getSelectedItem().toString();
        ((Spinner) apply.findViewById(R.id.sp_reserved_time)).setSelection(1);

        click(apply, R.id.btn_reserved_submit);
        // Confirms the first prompt. The idle after each confirm lets the request and the next
        // dialog run before the next dialog is looked up.
        dialog("每天可预约1次，确认要预约吗？").findViewById(R.id.prompt_sub).performClick();
        idle();
        dialog("预约成功，车位为您保留30分钟").findViewById(R.id.prompt_sub).performClick();
        idle();

        // Closing the success prompt is expected to finish the apply page and start the countdown
        // screen.
        assertTrue(apply.isFinishing());
        Activity count = next(apply);
        assertTrue(count instanceof ReservedCountActivity);
        JsonArray current = server().currentBookings(user, null);
        assertEquals(1, current.size());
        assertEquals(berth, current.get(0).getAsJsonObject().get("berthcode").getAsString());
        // The countdown screen gets the booking's id as the "reserved_id" extra, and it must equal
        // the server's bookrecordid.
        assertEquals(current.get(0).getAsJsonObject().get("bookrecordid").getAsString(),
                count.getIntent().getStringExtra("reserved_id"));
        assertFalse(server().freeBookBerths(SECTION).contains(berth));
    }

    @Test
    public void secondReservationPastTheDaysCountRefused() {
        JsonObject user = signInWithPlate("13700150002", "陕A15R02");
        // Seeds one booking on the section's first free berth, so the count of one per day is
        // already used before the UI submits.
        server().book(user, server().freeBookBerths(SECTION).get(0), "陕A15R02", "15");

        Activity apply = openApplyPage();
        click(apply, R.id.btn_reserved_submit);
        dialog("每天可预约1次").findViewById(R.id.prompt_sub).performClick();
        idle();

        // The refusal leaves the apply page open and the server still holding only the seeded
        // booking.
        dialog("今日预约次数已用完（每天可预约1次）");
        assertFalse(apply.isFinishing());
        assertEquals(1, server().currentBookings(user, null).size());
    }

    @Test
    public void reservationCountsDownThenEnds() {
        JsonObject user = signInWithPlate("13700150003", "陕A15R03");
        String berth = server().freeBookBerths(SECTION).get(0);
        server().book(user, berth, "陕A15R03", "30");

        Activity count = openItem(R.id.tab4, "预约停车");
        assertTrue(count instanceof ReservedCountActivity);
        // The screen shows the plate with a space after its first two characters, unlike the
        // stored form.
        assertShows(count, "陕A 15R03");
        long rest = ((CountdownView) count.findViewById(R.id.cv_reserved_count_pager)).getRemainTime();
        // The window runs from 29 × 60000 = 1,740,000 ms to 30 × 60000 = 1,800,000 ms. This allows
        // for the time spent reaching the screen.
        assertTrue(rest > 29 * 60000L && rest <= 30 * 60000L);

        // Ending the booking shows a toast, removes the booking at the server and frees the berth
        // again. The screen stays open and shows its empty text.
        click(count, R.id.btn_reserved_end);
        assertEquals("预约已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server().currentBookings(user, null).size());
        assertTrue(server().freeBookBerths(SECTION).contains(berth));
        assertShows(count, "暂无预约");
    }
}
