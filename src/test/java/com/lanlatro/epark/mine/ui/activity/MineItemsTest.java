/*
 * Drives the "me" tab's feedback, discount, violation-query and about-us screens end to end, with
 * each test signing in its own phone number so that server-side records stay apart. Every test
 * reaches its first screen through openMineItem, which taps a configured mine-group item by key.
 * Each later screen is taken with next from the activity that started it. Server data is seeded
 * before a screen opens (discounts, violations, orders) or changed between lifecycle steps (a
 * feedback reply). Assertions then read both the widgets and the server's stored records. query
 * and list are public static helpers that return the two result fragments and a tab's
 * RecyclerView.
 */
package com.lanlatro.epark.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.mine.ui.fragment.ViolationInquiryFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "me" tab's feedback, discount, violation query and about items, as a signed-in user opens
 * them, against the server replacement.
 */
public class MineItemsTest extends AppTest {
    /** Opens a "me" item from the main screen's me tab. */
    private static <T extends Activity> ActivityController<T> openMineItem(String key, Class<T> type) {
        // The item is found by group and key rather than by row position. nextController wraps the
        // activity that the tap started in a controller of the requested type, so callers can
        // drive its lifecycle (pause, resume) as well as read its views.
        return nextController(tapConfiguredItem(ConfigureManager.GROUP_MINE, key), type);
    }

    @Test
    public void aComplaintIsSentListedAndItsReplyCountedAndRead() {
        // The returned user object is what server().feedbackList takes later to read this user's
        // stored complaints.
        JsonObject user = signIn("13700140001");
        ActivityController<FeedbackActivity> hub = openMineItem(ItemKeys.ITEM_MINE_FEEDBACK, FeedbackActivity.class);
        FeedbackActivity feedback = hub.get();
        // With no complaint and no reply yet, the unread-reply badge is hidden.
        assertEquals(View.GONE, feedback.tvStriking.getVisibility());

        click(feedback.findViewById(R.id.feedback_complaint));
        ComplaintActivity complaint = next(feedback, ComplaintActivity.class);
        assertEquals("我要反馈", text(complaint.findViewById(R.id.head_title)));
        ((TextView) complaint.findViewById(R.id.edit_complaint)).setText("人民路泊位101008地锁坏了");
        // Submitting non-empty text finishes the complaint screen and stores exactly one feedback
        // record whose content equals the typed text.
        click(complaint.findViewById(R.id.complain_btn));
        assertTrue(complaint.isFinishing());
        JsonArray sent = server().feedbackList(user);
        assertEquals(1, sent.size());
        assertEquals("人民路泊位101008地锁坏了", sent.get(0).getAsJsonObject().get("content").getAsString());

        click(feedback.findViewById(R.id.feedback_history));
        FeedbackHistoryActivity history = next(feedback, FeedbackHistoryActivity.class);
        // The history list is the refreshable view inside the pull-to-refresh wrapper; with one
        // complaint sent it holds one row, marked as not yet replied.
        RecyclerView rows = history.mPullToRefreshRecyclerView.getRefreshableView();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("未回复", text(row(rows, 0).findViewById(R.id.tx_feedback_state)));

        // the operator replies: the feedback screen counts it when it comes back
        server().replyFeedback(sent.get(0).getAsJsonObject().get("id").getAsString(), "已安排维修，感谢反馈");
        // Pausing and resuming the same controller re-runs the feedback screen's resume work, and
        // idle lets its request finish before the badge is read; one reply gives the count "1".
        hub.pause().resume();
        idle();
        assertEquals(View.VISIBLE, feedback.tvStriking.getVisibility());
        assertEquals("1", text(feedback.tvStriking));

        // Opening the replied row shows the user's own text and the reply, each with its own
        // prefix. After this read, the next resume hides the badge again.
        click(row(rows, 0));
        FeedbackDetailsActivity details = next(history, FeedbackDetailsActivity.class);
        assertEquals("我：人民路泊位101008地锁坏了", text(details.mSelfContent));
        assertEquals(View.VISIBLE, details.mReplyLayout.getVisibility());
        assertEquals("回复：已安排维修，感谢反馈", text(details.mReplyContent));

        // read now: the badge is gone
        hub.pause().resume();
        idle();
        assertEquals(View.GONE, feedback.tvStriking.getVisibility());
    }

    @Test
    public void anEmptyComplaintIsRefusedAndLeavingWithTextAsksFirst() {
        // A fresh phone number, so this user's feedback list starts empty on the server.
        JsonObject user = signIn("13700140002");
        FeedbackActivity feedback = openMineItem(ItemKeys.ITEM_MINE_FEEDBACK, FeedbackActivity.class).get();
        click(feedback.findViewById(R.id.feedback_complaint));
        ComplaintActivity complaint = next(feedback, ComplaintActivity.class);
        ((TextView) complaint.findViewById(R.id.edit_complaint)).setText("   ");
        // Whitespace-only text is treated as empty: a toast asks for content and the server still
        // holds zero records for the user.
        click(complaint.findViewById(R.id.complain_btn));
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server().feedbackList(user).size());

        // With text still in the field, back does not finish the screen; a confirm dialog asking
        // whether to give up the complaint appears instead.
        click(complaint.findViewById(R.id.back_btn));
        assertFalse(complaint.isFinishing());
        assertEquals("是否要放弃此次投诉？", text(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)));
    }

    @Test
    public void aValidDiscountShowsItsRateAndOpensItsPage() {
        String phone = "13700140003";
        signIn(phone);
        String url = "http://www.parking.example/act/discount-85.html";
        // The expiry is given in epoch milliseconds, here seven days ahead (7 × 86,400,000 ms).
        // The discount is seeded before the screen opens, so the first load already sees it.
        server().grantDiscount(phone, "绿色出行停车8.5折", "8.50", System.currentTimeMillis() + 7 * 86400000L, url);
        DiscountActivity discount = openMineItem(ItemKeys.ITEM_MINE_DISCOUNT, DiscountActivity.class).get();
        assertEquals(View.VISIBLE, discount.layout_discount_panel.getVisibility());
        assertTrue(discount.layout_discount_panel.isEnabled());
        // The rate is seeded as "8.50" and shown as "8.5", so the screen drops the trailing zero.
        assertEquals("8.5", text(discount.tx_discount_rate));
        assertEquals("绿色出行停车8.5折", text(discount.tx_discount_name));

        click(discount.layout_discount_panel);
        // Tapping an enabled panel opens RegisterAgreementActivity, with the discount's page
        // passed in its "url" extra.
        RegisterAgreementActivity page = next(discount, RegisterAgreementActivity.class);
        assertEquals(url, page.getIntent().getStringExtra("url"));
    }

    @Test
    public void anExpiredDiscountIsShownDisabled() {
        String phone = "13700140004";
        signIn(phone);
        // An expiry one day in the past (now − 86,400,000 ms) makes the discount expired when the
        // screen loads.
        server().grantDiscount(phone, "春节停车9折", "9", System.currentTimeMillis() - 86400000L,
                "http://www.parking.example/act/spring.html");
        DiscountActivity discount = openMineItem(ItemKeys.ITEM_MINE_DISCOUNT, DiscountActivity.class).get();
        assertEquals(View.VISIBLE, discount.layout_discount_panel.getVisibility());
        // An expired discount is still shown, but its panel is disabled and iv_discount_valid is
        // visible.
        assertFalse(discount.layout_discount_panel.isEnabled());
        assertEquals(View.VISIBLE, discount.iv_discount_valid.getVisibility());
        click(discount.layout_discount_panel);
        // the permission request MainActivity made may be among the started intents
        for (Intent started; (started = shadowOf(discount).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !RegisterAgreementActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** The plate asked for on the query screen, and its two result tabs (violations, arrears). */
    public static ViolationInquiryFragment[] query(String plate) {
        // Types the plate and submits; the results screen must receive the same plate in its
        // "carNum" extra and show exactly two tabs.
        ViolationInquiryActivity ask = openMineItem(ItemKeys.ITEM_MINE_VIOLATION_INQUIRY,
                ViolationInquiryActivity.class).get();
        ((TextView) ask.findViewById(R.id.et_violation_car_num)).setText(plate);
        click(ask.findViewById(R.id.btn_violation_inquiry));
        RefreshViolationInquiryActivity results = next(ask, RefreshViolationInquiryActivity.class);
        assertEquals(plate, results.getIntent().getStringExtra("carNum"));
        assertEquals(2, results.tablayoutStop.getChildCount());
        // Selecting the second tab moves the pager to page 1 before the fragments are collected
        // from the fragment manager.
        click(results.tablayoutStop.getChildAt(1));
        assertEquals(1, results.viewPagerStop.getCurrentItem());
        ViolationInquiryFragment[] tabs = new ViolationInquiryFragment[2];
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            // Each fragment is placed by its isArrears argument rather than by the manager's
            // order: index 0 holds violations, index 1 holds arrears.
            tabs[f.getArguments().getBoolean("isArrears") ? 1 : 0] = (ViolationInquiryFragment) f;
        }
        return tabs;
    }

    public static RecyclerView list(Fragment tab) {
        // The tab's view must already exist; the list is the refreshable view inside its
        // ptr_violation wrapper.
        return ((PullToRefreshRecyclerView) tab.getView().findViewById(R.id.ptr_violation)).getRefreshableView();
    }

    @Test
    public void aPlatesViolationsAndArrearsEachComeFromTheServer() {
        signIn("13700140005");
        String plate = "陕A14005";
        // One violation is seeded for the plate, and the order below adds one arrears entry
        // (shouldpay 6.0, actualpay 2.0).
        server().recordViolation(plate, "超时停车", "人民路(文化路-东环路) 101008", "2026-03-02 09:10:00", "50.00");
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "O14005");
        order.addProperty("carplate", plate);
        order.addProperty("secname", "文化路");
        order.addProperty("berthcode", "102003");
        order.addProperty("intime", "2026-03-01 08:00:00");
        order.addProperty("outtime", "2026-03-01 10:00:00");
        order.addProperty("shouldpay", 6.0);
        order.addProperty("actualpay", 2.0);
        server().addOrder(order);

        ViolationInquiryFragment[] tabs = query(plate);
        View violation = row(list(tabs[0]), 0);
        assertEquals(1, list(tabs[0]).getAdapter().getItemCount());
        assertEquals("超时停车", text(violation.findViewById(R.id.tx_violation_content)));
        assertEquals("50.00元", text(violation.findViewById(R.id.tx_violation_money)));
        View arrears = row(list(tabs[1]), 0);
        assertEquals(1, list(tabs[1]).getAdapter().getItemCount());
        assertEquals("文化路 102003", text(arrears.findViewById(R.id.tx_violation_address)));
        // The arrears row shows the unpaid difference, 6.0 − 2.0 = 4.00元. Its address joins the
        // section name and the berth code with a space.
        assertEquals("4.00元", text(arrears.findViewById(R.id.tx_violation_money)));
        // A tab that has rows hides its empty view.
        assertEquals(View.GONE, tabs[0].getView().findViewById(R.id.violation_no_data).getVisibility());
    }

    @Test
    public void aCleanPlateShowsTheEmptyViews() {
        signIn("13700140006");
        // With nothing seeded for the plate, both tabs have zero rows and show their empty views.
        for (ViolationInquiryFragment tab : query("陕A14006")) {
            assertEquals(0, list(tab).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.violation_no_data).getVisibility());
        }
    }

    @Test
    public void theBusinessScopesPhoneOpensTheDialer() {
        signIn("13700140007");
        AboutUsActivity about = openMineItem(ItemKeys.ITEM_MINE_ABOUT_US, AboutUsActivity.class).get();
        RecyclerView items = (RecyclerView) about.findViewById(R.id.rv_about_items);
        // About items are tapped by group and key, so the test does not depend on their order in
        // rv_about_items.
        tapItem(items, ConfigureManager.GROUP_ABOUT, ItemKeys.ITEM_ABOUT_ENTERPRISE);
        EnterpriseInfoActivity enterprise = next(about, EnterpriseInfoActivity.class);
        assertEquals("企业信息", text(enterprise.findViewById(R.id.head_title)));

        tapItem(items, ConfigureManager.GROUP_ABOUT, ItemKeys.ITEM_ABOUT_BUSINESS);
        ScopeBusinessTip scope = next(about, ScopeBusinessTip.class);
        // Tapping the phone text starts an ACTION_DIAL intent whose data is "tel:" followed by
        // exactly the shown text.
        click(scope.txScopePhone);
        Intent dial = shadowOf(scope).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(scope.txScopePhone), dial.getDataString());
    }
}
