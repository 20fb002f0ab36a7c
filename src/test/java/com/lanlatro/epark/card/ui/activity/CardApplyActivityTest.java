/*
 * Tests applying for a road month card through the services tab. The shared helpers here set up a
 * user with one bound plate and fill in the apply form: the plate, the section 人民路 from the
 * section screen, a card type from a picker, and the ticked agreement. The tests cover a card paid
 * from the wallet that then shows as active, a type whose count is fixed at one, and a plate with
 * unpaid parking that is refused.
 */
package com.lanlatro.epark.card.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CardApplyActivityTest extends AppTest {

    /** A signed-in user with a bound plate and this balance. */
    public static void userWithPlate(String phone, String plate, double balance) {
        signInWithBalance(phone, balance);
        // Binds the plate to the server's record of the user without going through the UI.
        server().bindCar(server().userByPhone(phone), plate, "0", "1");
    }

    /** Chooses the first item of the picker that is open. */
    public static void pickFirst() {
        pick(0);
    }

    /** Chooses the item at this position of the picker that is open. */
    public static void pick(int position) {
        // Works on the newest AlertDialog, so it must run right after the tap that opens the
        // picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(position);
        idle();
    }

    /** Fills the road card form from the services item (section 人民路) and submits it. */
    public static Activity applyRoadCard(String phone) {
        return applyRoadCard(phone, 0);
    }

    /** The same, with the section's card type at this position. */
    public static Activity applyRoadCard(String phone, int type) {
        Activity apply = openItem(R.id.tab3, "办理月卡");
        type(apply, R.id.card_apply_name, "王力");
        type(apply, R.id.card_apply_phone, phone);
        click(apply, R.id.card_apply_plate_layout);
        // Picks the first plate, the one userWithPlate bound.
        pickFirst();
        click(apply, R.id.card_apply_section_layout);
        Activity sections = next(apply);
        tapText(sections.findViewById(R.id.section_list), "人民路");
        // The section screen was started for a result. Robolectric finds that request by
        // Intent.filterEquals, which ignores extras, so the returned intent with the section
        // screen's class set matches it and also carries the choice back.
        shadowOf(apply).receiveResult(shadowOf(sections).getResultIntent().setClass(apply, SectionChooseActivity.class),
                Activity.RESULT_OK, shadowOf(sections).getResultIntent());
        idle();
        click(apply, R.id.card_apply_type_layout);
        pick(type);
        ((CheckBox) apply.findViewById(R.id.card_apply_agreement_cb)).setChecked(true);
        // Submits the form; callers read the next screen or a dialog from the returned activity.
        click(apply, R.id.card_apply_ok);
        return apply;
    }

    @Test
    public void aRoadCardIsAppliedPaidFromTheWalletAndListedActive() {
        userWithPlate("13700100002", "陕A10B02", 500);
        Activity confirm = next(applyRoadCard("13700100002"));
        assertShows(confirm, "确认信息");
        assertShows(confirm, "150.00元");
        click(confirm, R.id.card_apply_ok);

        Activity pay = next(confirm);
        tapText(pay.findViewById(R.id.pay_recycler_view), "余额支付");
        click(pay, R.id.pay_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();
        Activity cards = next(pay);
        assertTrue(cards instanceof CardActivity);
        assertShows(cards, "陕A10B02 使用中");
        // 500 minus the 150.00 card leaves 350.
        assertEquals(350, server().userByPhone("13700100002").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aTypeOfExactlyOneCardIsAppliedForWithThatOne() {
        userWithPlate("13700125001", "陕A25A01", 2000);
        Activity apply = applyRoadCard("13700125001", 1); // 人民路年卡: minimum and maximum 1
        // The count is filled in without any input.
        assertEquals("1", text(apply, R.id.month_card_count));
        assertShows(next(apply), "1500.00元");
    }

    @Test
    public void aPlateInArrearsGetsNoCard() {
        userWithPlate("13700100003", "陕A10C03", 500);
        // Ends a parking on this plate on the server; the test expects the apply step to find it
        // as arrears.
        server().finishParking("陕A10C03", "S103", "103001", 8, 120);
        Activity apply = applyRoadCard("13700100003");
        assertEquals("该车牌存在欠费，请缴清欠费后再办理月卡",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).getText().toString());
        // The refusal opens no screen and, as the next check shows, stores no road card.
        assertNull(nextIntent(apply));
        assertEquals(0, server().monthCards(server().userByPhone("13700100003"), "road").size());
    }
}
