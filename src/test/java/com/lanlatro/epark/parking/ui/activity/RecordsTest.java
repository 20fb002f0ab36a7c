/*
 * Opens each record screen the way a user would from the main screen's configured items and checks
 * rows and detail screens against the test server's seed. Some tests bind the seed's plate to see
 * its prepared orders; others create their own through the server first. tabList reaches the
 * single list inside a record screen and is also used by PaidRecordsTest. pullUp drives a pull-up
 * with touch events so the next page loads.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.helper.PublicHelper;
import com.lanlatro.epark.server.EparkState;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Wallet history, parking news, arrears, payment records with their detail screens and the city
 * list, opened from the main screen against the server replacement.
 */
public class RecordsTest extends AppTest {
    /** The plate the seed's road, car-park, charging and arrear orders were made for. */
    private static final String PLATE = "陕A11R01";

    /**
     * Works only for screens holding exactly one fragment whose view contains the pull-to-refresh
     * list ptr_record; it returns that wrapper's inner RecyclerView.
     */
    static RecyclerView tabList(Activity screen) {
        List<Fragment> tabs = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        assertEquals(1, tabs.size());
        return ((PullToRefreshRecyclerView) tabs.get(0).getView().findViewById(R.id.ptr_record)).getRefreshableView();
    }

    /** A drag up from the end of the list, let go: the pull that loads the next page. */
    private static void pullUp(PullToRefreshRecyclerView ptr) {
        // Gives the view a fixed 480 by 800 size and position so the touch coordinates below land
        // inside it.
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
        RecyclerView list = ptr.getRefreshableView();
        // Asks for the last row so the list stands at its end before the drag starts.
        row(list, list.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        // Down at y 700, moves to 400 and then 100, up at 100: a 600-pixel drag upward over 150
        // ms.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 700, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 100, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 100, 0));
        // Lets the page request and its answer run so the new rows are in the adapter.
        idle();
    }

    @Test
    public void anArrearPaidFromTheWalletLeavesTheListAndShowsInTheWalletHistory() {
        signInWithBalance("13700110001", 50);
        // Uses a plate other than the seed's, so the only arrear is the one finished next.
        server().bindCar(server().userByPhone("13700110001"), "陕A11R02", "0", "1");
        server().finishParking("陕A11R02", "S101", "101009", 6, 90);
        RefreshBackRecordingActivity arrears = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_PAYMENT_ARREARS), RefreshBackRecordingActivity.class);
        RecyclerView rows = tabList(arrears);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(row(rows, 0));
        // The detail dialog's confirm leads to the pay page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));
        PaySubActivity pay = next(arrears, PaySubActivity.class);
        assertEquals("6.00元", text(pay.findViewById(R.id.pay_money_tv)));
        click(pay.findViewById(R.id.pay_btn));
        // The pay page asks once more before charging the wallet, and it finishes once this is
        // confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));
        assertTrue(pay.isFinishing());
        // back on the arrears: loaded again, the arrear is gone
        arrears.getSupportFragmentManager().getFragments().get(0).onResume();
        idle();
        assertEquals(0, rows.getAdapter().getItemCount());

        RefreshRechargeActivity wallet = next(tapConfiguredItem(ConfigureManager.GROUP_MINE,
                ItemKeys.ITEM_MINE_WALLET), RefreshRechargeActivity.class);
        assertEquals("明细", text(wallet.findViewById(R.id.head_title)));
        assertEquals(View.VISIBLE, wallet.llChangeTotol.getVisibility());
        // The single 6.00 payment is the whole consumption total.
        assertEquals("6.00", text(wallet.txConsumeTotal));
        View payment = row(wallet.ptrListViewRecharge.getRefreshableView(), 0);
        assertEquals("消费", text(payment.findViewById(R.id.tx_record_title)));
        assertEquals("-6.00", text(payment.findViewById(R.id.tx_record_money)));
        assertEquals("停车缴费", text(payment.findViewById(R.id.tx_record_sub)));
    }

    @Test
    public void theNewsLoadsPageTwoAndANoticeWithoutUrlSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(R.id.tv_park_notice_label));
        RefreshNewsActivity news = next(main, RefreshNewsActivity.class);
        RecyclerView rows = news.ptrListViewPayOther.getRefreshableView();
        // A first page of 10 rows; the pull loads one more, so the new row sits at index 10.
        assertEquals(10, rows.getAdapter().getItemCount());
        pullUp(news.ptrListViewPayOther);
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("骊山广场地下停车场收费调整", text(row(rows, 10).findViewById(R.id.tv_consultation_title)));

        // Row 3 of the news has no URL, so it only shows a toast.
        click(row(rows, 3));
        assertEquals("暂时没有传递URL", ShadowToast.getTextOfLatestToast());

        click(row(rows, 10));
        // A news row with a URL opens the web page, with its URL and title passed as extras.
        ShareWebActivity page = next(news, ShareWebActivity.class);
        assertEquals("停车资讯", text(page.findViewById(R.id.head_title)));
        assertEquals("http://news.parking.example/n011.html", page.getIntent().getStringExtra("url"));
        assertEquals("骊山广场地下停车场收费调整", page.getIntent().getStringExtra("share_title"));
    }

    @Test
    public void theArrearsOfTheUsersPlateListAndOpenTheirDetail() {
        JsonObject user = signIn("13700110003");
        // Binding the seed's plate is what makes its prepared arrear appear.
        server().bindCar(user, PLATE, "0", "1");
        RefreshBackRecordingActivity arrears = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_PAYMENT_ARREARS), RefreshBackRecordingActivity.class);
        assertEquals("欠费补缴", text(arrears.findViewById(R.id.head_title)));
        RecyclerView rows = tabList(arrears);
        assertEquals(1, rows.getAdapter().getItemCount());
        View arrear = row(rows, 0);
        assertEquals("6.00元", text(arrear.findViewById(R.id.tx_record_money)));
        assertEquals("文化路(华清路-人民路) 102003", text(arrear.findViewById(R.id.tx_record_sub)));

        click(arrear);
        // The dialog text must hold the plate, the billed duration and the amount; each is checked
        // with contains, so the rest of the text may change.
        String detail = text(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text));
        assertTrue(detail, detail.contains(PLATE));
        assertTrue(detail, detail.contains("1小时30分钟"));
        assertTrue(detail, detail.contains("6.00元"));
    }

    @Test
    public void aUserWithoutThePlateHasNoArrearsAndCannotOpenOne() {
        signIn("13700110005");
        // ITEM_HOME_ARREARS_RECORD opens the same arrears screen as the payment item.
        RefreshBackRecordingActivity arrears = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_ARREARS_RECORD), RefreshBackRecordingActivity.class);
        assertEquals(0, tabList(arrears).getAdapter().getItemCount());
        try {
            // Asked directly for an arrear id not tied to this user, the server must refuse with
            // EparkState.Failure; reaching the next line fails the test.
            server().arrearDetail(server().userByPhone("13700110005"), "R20240312011");
            throw new AssertionError("another's arrear opened");
        } catch (EparkState.Failure expected) {
            assertEquals("欠费记录不存在", expected.getMessage());
        }
    }

    @Test
    public void eachKindOfRecordOpensItsDetail() {
        JsonObject user = signIn("13700110004");
        server().bindCar(user, PLATE, "0", "1");
        RefreshContributionRecordActivity records = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_PAYMENT_RECORD), RefreshContributionRecordActivity.class);
        RecyclerView rows = tabList(records);
        // One row per kind, in this order: charging, car park, road.
        assertEquals(3, rows.getAdapter().getItemCount());

        click(row(rows, 0));
        RecordChargeDetailActivity charge = next(records, RecordChargeDetailActivity.class);
        assertEquals("CP-P001-03", text(charge.txChargeCode));
        assertEquals("32.5度", text(charge.txChargePower));
        assertEquals("45.50元", text(charge.txActuallyAmount));
        // A charge with neither coupon nor discount hides both panels.
        assertEquals(View.GONE, charge.panelCoupon.getVisibility());
        assertEquals(View.GONE, charge.panelDiscount.getVisibility());

        click(row(rows, 1));
        RecordParkLotDetailActivity lot = next(records, RecordParkLotDetailActivity.class);
        assertEquals("华清宫北停车场", text(lot.txPlace));
        assertEquals("微信支付", text(lot.txPayWay));
        // 12.75 paid after a 2.25 discount means a 15.00 bill; only the discount panel shows.
        assertEquals("12.75元", text(lot.txActuallyAmount));
        assertEquals(View.VISIBLE, lot.panelDiscount.getVisibility());
        assertEquals("-2.25元", text(lot.txDiscount));
        assertEquals(View.GONE, lot.panelCoupon.getVisibility());

        click(row(rows, 2));
        RecordRoadDetailActivity road = next(records, RecordRoadDetailActivity.class);
        assertEquals("101009", text(road.txBerthCode));
        // The plate is shown with a bracketed suffix after it.
        assertEquals(PLATE + "（普通）", text(road.txPlate));
        assertEquals("1小时45分钟", text(road.txBillDuration));
        assertEquals(View.VISIBLE, road.panelCoupon.getVisibility());
        // The road order is the only one of the three with a coupon.
        assertEquals("-2.00元", text(road.txCoupon));
        assertEquals(View.GONE, road.panelDiscount.getVisibility());
    }

    @Test
    public void aCityChosenFromTheListEndsAsTheMainScreenHasIt() throws Exception {
        // no city chosen yet: the main screen asks for one when it starts
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the public preferences drops any saved city, so the main screen must ask for
        // one.
        app.getSharedPreferences("epark_public", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The loop relies on a city request being queued after the requests it skips; it has no
        // other way out.
        while (asked.intent.getComponent() == null) {
            // the permission requests the main screen made on start
            asked = shadowOf(main).getNextStartedActivityForResult();
        }
        assertEquals(MainActivity.SELECT_CITY_REQUEST_CODE, asked.requestCode);
        // The captured intent is started by hand, since Robolectric only records it.
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, asked.intent).setup().get();
        idle();
        ListView cities = (ListView) select.findViewById(R.id.lv_city);
        assertEquals(3, cities.getCount());
        assertEquals("雁塔区", cities.getItemAtPosition(1));
        // Picking position 1 stores that district's code under city_code and closes the list with
        // RESULT_OK.
        cities.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(PublicHelper.getInstance().isCitySelected());
        assertEquals("610113", app.getSharedPreferences("epark_public", Context.MODE_PRIVATE).getString("city_code", ""));

        // Delivering the OK result back to the main screen ends with the main screen finishing.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }
}
