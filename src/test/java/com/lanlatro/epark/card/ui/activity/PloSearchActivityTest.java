/*
 * Drives the car-park card flow through the app's screens under Robolectric. The 月卡 item on tab4
 * opens a search screen, where a keyword is typed and submitted with the search editor action and
 * a result row is tapped to reach the next screen. The first test clears any stored location so
 * that a search runs with no fix. The second grants location, simulates a network fix, and follows
 * one card through apply, confirm, balance payment and renewal. After each payment it checks the
 * card's status and the user's balance on the test server.
 */
package com.lanlatro.epark.card.ui.activity;

import static com.lanlatro.epark.card.ui.activity.CardApplyActivityTest.pick;
import static com.lanlatro.epark.card.ui.activity.CardApplyActivityTest.pickFirst;
import static com.lanlatro.epark.card.ui.activity.CardApplyActivityTest.userWithPlate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PloSearchActivityTest extends AppTest {

    /**
     * Fills the search box and fires IME_ACTION_SEARCH, as the keyboard's search key would. It
     * then idles before the caller reads the result list.
     */
    private static void search(Activity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.park_search_et);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void aSearchBeforeAnyFixListsTheCarParksAroundTheCity() {
        signIn("13700100015");
        NearInfo.setLocationData(null); // no fix yet, as on a fresh start (an earlier test may have stored one)
        Activity cards = openItem(R.id.tab4, "月卡");
        click(cards, R.id.card_plo_search);
        Activity search = next(cards);
        search(search, "华清宫");
        assertShows(search, "华清宫北停车场");
    }

    @Test
    public void aCarParkCardIsSearchedAppliedPaidAndRenewedFromMyCards() {
        String phone = "13700100005";
        userWithPlate(phone, "陕A10E05", 500);
        // The coarse-location permission is granted before the fix is simulated, so the app may
        // read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(34.3672);
        here.setLongitude(109.2141);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Activity cards = openItem(R.id.tab4, "月卡");
        click(cards, R.id.card_plo_search);
        Activity search = next(cards);
        // A blank keyword is not searched; the screen answers with a toast instead.
        search(search, " ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        // The result for this keyword leads to PloSearchNotActivity rather than to an apply form,
        // while the next keyword's car park opens the form.
        search(search, "兵马俑");
        tapText(search.findViewById(R.id.park_search_list), "兵马俑");
        assertTrue(next(search) instanceof PloSearchNotActivity);

        search(search, "华清宫");
        tapText(search.findViewById(R.id.park_search_list), "华清宫北停车场");
        Activity apply = next(search);
        type(apply, R.id.plo_card_user_name, "赵云");
        type(apply, R.id.plo_card_phone, phone);
        click(apply, R.id.plo_card_plate_layout);
        pickFirst();
        click(apply, R.id.plo_card_type_layout);
        pick(1); // 停车场年卡: exactly one card
        assertEquals("1", text(apply, R.id.month_card_count));
        // The type picker is opened once more and its first entry chosen, so the form is submitted
        // with that type rather than the one-card type checked just above.
        click(apply, R.id.plo_card_type_layout);
        pickFirst();
        ((CheckBox) apply.findViewById(R.id.plo_card_agreement_cb)).setChecked(true);
        click(apply, R.id.plo_card_ok);

        Activity confirm = next(apply);
        assertShows(confirm, "确认信息");
        assertShows(confirm, "华清宫北停车场");
        click(confirm, R.id.plo_card_ok);
        Activity pay = next(confirm);
        tapText(pay.findViewById(R.id.pay_recycler_view), "余额支付");
        click(pay, R.id.pay_btn);
        // Balance payment asks for confirmation in a dialog; its prompt_sub button confirms it,
        // and idle lets the payment finish before the next screen is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();
        Activity mine = next(pay);
        assertTrue(mine instanceof CardActivity);
        // Worked numbers: the user starts with 500 and paying for the card leaves 300, so 200 is
        // charged. A cardstatus of "1" is the in-use state that CardRulesTest also treats as
        // renewable.
        assertEquals("1", server().monthCards(server().userByPhone(phone), "plo").get(0).getAsJsonObject().get("cardstatus").getAsString());
        assertEquals(300, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);

        // The paid card in my car-park cards (the tab the payment returns to), opened and renewed.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.view_pager_card)).getCurrentItem());
        // The card row is found by its plate followed by the in-use status text.
        tapText(mine.findViewById(R.id.view_pager_card), "陕A10E05 使用中");
        Activity detail = next(mine);
        assertShows(detail, "月卡详情");
        click(detail, R.id.plo_card_ok);
        Activity renew = next(detail);
        assertShows(renew, "续费详情");
        click(renew, R.id.plo_card_ok);
        pay = next(renew);
        tapText(pay.findViewById(R.id.pay_recycler_view), "余额支付");
        click(pay, R.id.pay_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub).performClick();
        idle();
        // Renewal also returns to CardActivity and takes a further 200, bringing the balance from
        // 300 down to 100.
        assertTrue(next(pay) instanceof CardActivity);
        assertEquals(100, server().userByPhone(phone).get("balance").getAsDouble(), 0.001);
    }
}
