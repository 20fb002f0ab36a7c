/*
 * End-to-end invoice tests that seed orders or card orders on the test server, walk the app's
 * invoice screens from a main-screen item, then read the server's records back to check what was
 * submitted. Each flow picks rows on a tab page, found by its fragment class, and moves on to an
 * input form. The form is sent through submit, which clicks through two dialogs and expects the
 * form to finish with RESULT_OK. One test applies for and issues an invoice on the server first,
 * then checks that the app opens it and saves its PDF.
 */
package com.lanlatro.epark.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceInputActivitySub;
import com.lanlatro.epark.invoice.ui.activity.InvoiceDetail;
import com.lanlatro.epark.invoice.ui.activity.InvoiceInputMonthCardActivity;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceMonthCardFragment;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceRoadCardFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceDetailActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceInputActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceParkFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Invoices, each job started from the main screen by a signed-in user of its own (phones
 * 1370013xxxx) whose orders the city's system records and the test marks paid.
 */
public class InvoiceTest extends AppTest {
    /**
     * The invoice screens share the ptr_electronic_invoice pull-to-refresh view, and the rows live
     * in the RecyclerView it wraps.
     */
    public static RecyclerView list(View root) {
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.ptr_electronic_invoice)).getRefreshableView();
    }

    /** The tab page of that class in a tabbed invoice screen. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Matching is on the exact class, so a subclass of the requested type is not taken, and
        // the first match wins. When nothing matches, the test fails with an AssertionError
        // instead of getting null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Submit, confirm, then OK on the server's answer: the form returns RESULT_OK. */
    private static void submit(Activity form) {
        // The button must already be enabled, so a form left incomplete fails here rather than the
        // click doing nothing.
        assertTrue(form.findViewById(R.id.btn_invoice_input).isEnabled());
        click(form.findViewById(R.id.btn_invoice_input));
        // The first dialog confirms the request and the second acknowledges the server's answer;
        // the latest dialog is looked up again after the first click to reach the second.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void roadOrderInvoiceIsSubmittedAndNoRowGetsTheMessage() {
        String mebid = signIn("13700130001").get("mebid").getAsString();
        // The 6-yuan order is marked paid and the 4-yuan one is left unpaid, so only the first can
        // be invoiced.
        String paid = server().addOrder(mebid, "S101", "陕A13001", 6);
        server().markOrderPaid(paid);
        server().addOrder(mebid, "S102", "陕A13001", 4);
        ElectronicInvoiceAreaActivitySub area = next(tapItem(R.id.tab3, "电子发票"), ElectronicInvoiceAreaActivitySub.class);
        View road = page(area, InvoiceRoadCardFragment.class);

        // Pressing Next with nothing selected is refused with a toast.
        click(road.findViewById(R.id.btn_invoice_next));
        assertEquals("请选择开票所需记录", ShadowToast.getTextOfLatestToast());

        RecyclerView orders = list(road);
        assertEquals(2, orders.getAdapter().getItemCount()); // the month and the paid order only
        click(road.findViewById(R.id.ll_invoice_all)); // all, then the order off: the month row is no choice
        click(row(orders, "6.00元"));
        // With the only order deselected, Next must start no screen.
        click(road.findViewById(R.id.btn_invoice_next));
        assertNull(nextIntent(area));
        click(row(orders, "6.00元"));
        // Selecting the order again brings the count to 1, so the month row is not counted.
        assertEquals("1", ((TextView) road.findViewById(R.id.tx_check_info_count)).getText().toString());
        click(road.findViewById(R.id.btn_invoice_next));

        ElectronicInvoiceInputActivitySub form = next(area, ElectronicInvoiceInputActivitySub.class);
        // The form carries the picked order's amount.
        assertEquals("6.00元", text(form, R.id.et_invoice_price));
        click(form.findViewById(R.id.textnum));
        // textnum opens the line items, whose total matches the form's price, and the order's row
        // is listed there.
        InvoiceDetail lines = next(form, InvoiceDetail.class);
        assertEquals("￥6.00", text(lines, R.id.totalprice));
        assertNotNull(row((RecyclerView) lines.findViewById(R.id.recycle), "6.00元"));
        type(form, R.id.et_invoice_company, "张三");
        type(form, R.id.et_invoice_email, "zhangsan@example.com");
        submit(form);

        JsonObject user = server().userByPhone("13700130001");
        // Once submitted, the order no longer appears among the invoiceable ones, and the record
        // keeps the typed title and the amount.
        assertEquals(0, server().invoiceableOrders(user, false, 1, 10).size());
        JsonObject record = server().invoiceRecords(user, 1, 10).get(0).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("张三", str(record, "title"));
        assertEquals("6.00", str(record, "amount"));
    }

    @Test
    public void invoiceHomeToACarParkOrderInvoicedForACompany() {
        String mebid = signIn("13700130002").get("mebid").getAsString();
        server().markOrderPaid(server().addOrder(mebid, "P001", "陕A13002", 15));
        ElectronicInvoiceActivity home = next(tapItem(R.id.tab4, "发票管理"), ElectronicInvoiceActivity.class);
        // The invoice home lists areas; picking one opens that area's screen, whose park tab holds
        // the paid 15.00 order.
        click(row(list(home.getWindow().getDecorView()), "临潼区"));
        ElectronicInvoiceAreaActivity area = next(home, ElectronicInvoiceAreaActivity.class);
        View park = page(area, ElectronicInvoiceParkFragment.class);
        click(row(list(park), "15.00元"));
        click(park.findViewById(R.id.btn_invoice_next));

        ElectronicInvoiceInputActivity form = next(area, ElectronicInvoiceInputActivity.class);
        assertEquals("15.00元", text(form, R.id.et_invoice_price));
        // With the company type chosen, the server records invoicetype "1" together with the
        // taxpayer number typed below.
        click(form.findViewById(R.id.rb_company));
        type(form, R.id.et_invoice_company, "临潼某某公司");
        type(form, R.id.et_invoice_email, "finance@example.com");
        type(form, R.id.et_invoice_code, "91610115MA6TEST01");
        submit(form);

        JsonObject invoice = server().invoiceRecords(server().userByPhone("13700130002"), 1, 10).get(0)
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("1", str(invoice, "invoicetype"));
        assertEquals("91610115MA6TEST01", str(invoice, "taxpayernum"));
        assertEquals("15.00", str(invoice, "amount"));
    }

    @Test
    public void recordsOpenAnIssuedInvoiceAndItsPdfIsSaved() throws Exception {
        String mebid = signIn("13700130003").get("mebid").getAsString();
        String order = server().addOrder(mebid, "S103", "陕A13003", 8);
        server().markOrderPaid(order);
        // The invoice is applied for and issued directly on the server with invoicetype "0", so
        // the app only has to show it and fetch its file.
        Map<String, String> form = new HashMap<>();
        form.put("invoicetype", "0");
        form.put("title", "李四");
        form.put("email", "lisi@example.com");
        String invoiceId = server().applyInvoice(server().userByPhone("13700130003"),
                Collections.singleton(order), form);
        server().issueInvoice(invoiceId);

        ElectronicInvoiceAreaActivitySub area = next(tapItem(R.id.tab3, "电子发票"), ElectronicInvoiceAreaActivitySub.class);
        // head_right_tv and tx_invoice_histroy both open the records screen; the null nextIntent
        // after each shows that exactly one screen was started.
        click(page(area, InvoiceRoadCardFragment.class).findViewById(R.id.head_right_tv));
        next(area, ElectronicInvoiceRecordActivity.class);
        assertNull(nextIntent(area)); // one records screen
        click(page(area, InvoiceRoadCardFragment.class).findViewById(R.id.tx_invoice_histroy));
        ElectronicInvoiceRecordActivity records = next(area, ElectronicInvoiceRecordActivity.class);
        assertNull(nextIntent(area)); // one records screen
        click(row(list(records.getWindow().getDecorView()), "李四"));

        ElectronicInvoiceDetailActivity detail = next(records, ElectronicInvoiceDetailActivity.class);
        assertEquals("已开票", text(detail, R.id.btn_invoice_detail_state));
        assertEquals("8.00元", text(detail, R.id.tx_invoice_detail_price));
        // Storage permissions are granted before the PDF link is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(detail.findViewById(R.id.tx_invoice_detail_pdf));

        // The file is expected in an invoice folder under the app's files dir, named by the
        // invoice id. ISO-8859-1 maps each byte to one char, so the %PDF start can be checked on
        // the raw bytes.
        File pdf = new File(new File(detail.getFilesDir(), "invoice"), invoiceId + ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // After saving, the app hands the file on through a chooser intent.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
    }

    @Test
    public void monthCardInvoiceIsSubmitted() {
        String mebid = signIn("13700130004").get("mebid").getAsString();
        // addCardOrder seeds a month-card order, which is picked on the InvoiceMonthCardFragment
        // tab rather than on the road tab.
        server().markOrderPaid(server().addCardOrder(mebid, "S101", "陕A13004", 120));
        ElectronicInvoiceAreaActivitySub area = next(tapItem(R.id.tab3, "电子发票"), ElectronicInvoiceAreaActivitySub.class);
        View cards = page(area, InvoiceMonthCardFragment.class);
        // withText narrows the tap to the 开票说明 view inside its row, and the dialog it opens must
        // show the server's invoice description word for word.
        click(withText(row(list(cards), "开票说明"), "开票说明"));
        assertEquals(server().invoiceDescription(), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.prompt_text)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(row(list(cards), "120.00元"));
        click(cards.findViewById(R.id.btn_invoice_next));
        InvoiceInputMonthCardActivity form = next(area, InvoiceInputMonthCardActivity.class);
        assertEquals("120.00元", text(form, R.id.et_invoice_price));
        // The trailing space is part of the text the form shows.
        assertEquals("共1张，查看详情 ", text(form, R.id.textnum));
        type(form, R.id.et_invoice_company, "王五");
        type(form, R.id.et_invoice_email, "wangwu@example.com");
        submit(form);

        JsonObject invoice = server().invoiceRecords(server().userByPhone("13700130004"), 1, 10).get(0)
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("月卡", str(invoice, "content"));
        // Once invoiced, the card order no longer counts as invoiceable, and the record's content
        // is 月卡.
        assertEquals(0, server().invoiceableCards(server().userByPhone("13700130004"), 1, 10).size());
    }

    /**
     * A missing key makes o.get return null, so the call throws and the test fails.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
