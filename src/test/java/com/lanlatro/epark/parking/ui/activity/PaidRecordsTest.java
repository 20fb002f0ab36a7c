/*
 * Runs four payments in a row for one user whose plate and 500.00 wallet come from the card test's
 * helper, then reads the arrears list, the payment records, the wallet history and the invoice
 * list. Each later assertion counts on every earlier step having gone through. The steps therefore
 * cannot be reordered or dropped without changing the expected totals and row counts.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.card.ui.activity.CardApplyActivityTest;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.invoice.InvoiceTest;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceMonthCardFragment;
import com.lanlatro.epark.mine.ui.activity.MineItemsTest;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a user pays and ends in the app (an order with a coupon, a car-park order, a month card, a
 * charging) read back where the app shows it: a plate's arrears, the payment records, the wallet
 * history and the month cards to invoice.
 */
public class PaidRecordsTest extends AppTest {

    @Test
    public void whatIsPaidAndEndedShowsInArrearsRecordsWalletAndInvoices() throws Exception {
        String phone = "13700200001";
        String plate = "陕A20001";
        CardApplyActivityTest.userWithPlate(phone, plate, 500);

        // a road order of 9.00 paid with a 2.00 coupon: the plate owes nothing
        server().giveCoupon(phone, 2);
        server().finishParking(plate, "S101", "101008", 9, 60);
        Activity pay = PayForOtherTest.payPageOf(plate);
        // 9.00 less the 2.00 coupon makes this payment 7.00.
        pickCoupon(pay, R.id.pay_coupon_tv, "停车券2.0元");
        click(pay, R.id.pay_btn);
        // The plate's arrears list holds no rows once the coupon payment has gone through.
        assertEquals(0, MineItemsTest.list(MineItemsTest.query(plate)[1]).getAdapter().getItemCount());

        // a car-park order, named by its car park (no berth), paid from the arrears
        server().addOrder(server().userByPhone(phone).get("mebid").getAsString(), "P001", plate, 15);
        RefreshBackRecordingActivity arrears = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_PAYMENT_ARREARS), RefreshBackRecordingActivity.class);
        View arrear = row(RecordsTest.tabList(arrears), 0);
        assertEquals("华清宫北停车场", text(arrear.findViewById(R.id.tx_record_sub)));
        click(arrear);
        // The detail dialog's second line carries the car-park name where a road order would show
        // a berth.
        assertEquals("华清宫北停车场", text(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).split("\n")[1]);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));
        PaySubActivity lotPay = next(arrears, PaySubActivity.class);
        click(lotPay.findViewById(R.id.pay_btn));
        // A second prompt confirms the wallet charge before it is made.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));

        // a road card of 150.00 paid from the wallet
        Activity confirm = next(CardApplyActivityTest.applyRoadCard(phone));
        click(confirm, R.id.card_apply_ok);
        Activity cardPay = next(confirm);
        // The card is paid by choosing the wallet row among the pay channels.
        tapText(cardPay.findViewById(R.id.pay_recycler_view), "余额支付");
        click(cardPay, R.id.pay_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));

        // a charging ended after long enough to cost something
        Activity entry = openItem(R.id.tab3, "快速充电");
        type(entry, R.id.fast_charge_code, "100101");
        click(entry, R.id.fast_charge_query);
        Activity pile = next(entry);
        click(pile, R.id.apply_charge_btn);
        Activity charging = next(pile);
        // A real-clock pause, not a looper idle, lets the session run before it is ended.
        Thread.sleep(500);
        click(charging, R.id.fast_charge_btn);

        RefreshContributionRecordActivity records = next(tapConfiguredItem(ConfigureManager.GROUP_SERVICE,
                ItemKeys.ITEM_HOME_PAYMENT_RECORD), RefreshContributionRecordActivity.class);
        RecyclerView rows = RecordsTest.tabList(records);
        // Three rows: the charging, the car-park order and the road order; the month card is not
        // among them.
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, 0));
        assertEquals("100101", text(next(records, RecordChargeDetailActivity.class).txChargeCode));
        assertEquals("华清宫北停车场", text(row(rows, 1).findViewById(R.id.tx_record_title)));
        click(row(rows, 1));
        RecordParkLotDetailActivity lot = next(records, RecordParkLotDetailActivity.class);
        assertEquals("华清宫北停车场", text(lot.txPlace));
        assertEquals("余额支付", text(lot.txPayWay));

        RefreshRechargeActivity wallet = next(tapConfiguredItem(ConfigureManager.GROUP_MINE,
                ItemKeys.ITEM_MINE_WALLET), RefreshRechargeActivity.class);
        // 172.00 is the 7.00 road order plus the 15.00 car-park order plus the 150.00 card.
        assertEquals("172.00", text(wallet.txConsumeTotal));
        // The first wallet row is the card payment.
        View cardLine = row(wallet.ptrListViewRecharge.getRefreshableView(), 0);
        assertEquals("-150.00", text(cardLine.findViewById(R.id.tx_record_money)));
        assertEquals("月卡缴费", text(cardLine.findViewById(R.id.tx_record_sub)));

        ElectronicInvoiceAreaActivitySub area = next(tapItem(R.id.tab3, "电子发票"), ElectronicInvoiceAreaActivitySub.class);
        View card = row(InvoiceTest.list(InvoiceTest.page(area, InvoiceMonthCardFragment.class)), "150.00元");
        // The invoice row joins the card's section and the plate with two spaces.
        assertEquals("人民路(文化路-东环路)  " + plate, text(card.findViewById(R.id.tx_invoice_address)));
    }
}
