/*
 * Covers payment through outside channels: WeChat, Alipay and the pay SDK's web page. Each test
 * first pays while the server still holds the payment unpaid and expects a failure result. It then
 * marks the payment paid, expects success, and checks the plate's unpaid orders after each step.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.renbenix.sdk.app.PayWebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayChannelTest extends AppTest {

    /**
     * Signs in with an empty wallet, finishes an 8.00 road order for the plate, selects the named
     * channel on its pay page and presses pay. It returns the page for the caller to watch.
     */
    private static Activity payWith(String channel, String phone, String plate) {
        signInWithBalance(phone, 0);
        server().finishParking(plate, "S103", "103001", 8, 120);
        Activity pay = PayForOtherTest.payPageOf(plate);
        tapText(pay.findViewById(R.id.pay_recycler_view), channel);
        click(pay, R.id.pay_btn);
        return pay;
    }

    @Test
    public void aWechatPaymentStaysUnpaidUntilWechatReportsItPaid() {
        String phone = "13700008011";
        Activity pay = payWith("微信支付", phone, "陕A8W011");
        String payid = server().lastPayment(phone);
        assertFalse(server().isPaid(payid));
        // Nothing opens until WeChat answers.
        assertNull(nextIntent(pay));
        assertEquals(1, server().unpaidOrders("陕A8W011").size());

        // WeChat answers through the app's callback screen: the payer left, then paid
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertShows(next(pay, PayResultActivity.class), "支付失败");
        server().markPaid(payid);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertShows(next(pay, PayResultActivity.class), "支付成功");
        assertEquals(0, server().unpaidOrders("陕A8W011").size());
    }

    @Test
    public void anAlipayPaymentAnswersUnpaidThenPaidOnceTheChannelPaid() throws Exception {
        String phone = "13700008013";
        Activity pay = payWith("支付宝支付", phone, "陕A8A013");
        // Nothing was marked paid, so the later result reports failure and the order stays unpaid.
        assertShows(nextLater(pay), "支付失败");
        assertEquals(1, server().unpaidOrders("陕A8A013").size());

        // the order goes to the server at once; its answer waits for the main thread
        pay.findViewById(R.id.pay_btn).performClick();
        server().markPaid(server().lastPayment(phone));
        assertShows(nextLater(pay), "支付成功");
        assertEquals(0, server().unpaidOrders("陕A8A013").size());
    }

    /**
     * The pay SDK's page (opened once the SDK's server gave the app its channel and business), and
     * where the page served for the payment leads.
     */
    private static boolean payOnSuningPage(Activity pay, String payid) throws Exception {
        PayWebActivity page = (PayWebActivity) nextLater(pay);
        String html;
        // Fetches the page over a real connection from the URL the SDK page was opened with; the
        // \A delimiter reads the whole stream as one token.
        try (InputStream in = new URL(page.getIntent().getStringExtra("url")).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher next = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(next.find());
        // Handing the first link to the page's WebViewClient acts as a tap on it, and the page
        // must finish in answer.
        page.getClient().shouldOverrideUrlLoading(page.getWebView(), next.group(1));
        assertTrue(page.isFinishing());
        PayResultActivity result = (PayResultActivity) nextLater(pay);
        // The result screen's PayResultInfo extra carries whether the payment ended paid.
        return ((PayResultInfo) result.getIntent().getSerializableExtra("PayResultInfo")).payState;
    }

    @Test
    public void theSuningPageEndsUnpaidThenPaidOnceTheChannelPaid() throws Exception {
        String phone = "13700008012";
        Activity pay = payWith("苏宁支付", phone, "陕A8S012");
        assertFalse(payOnSuningPage(pay, server().lastPayment(phone)));
        assertEquals(1, server().unpaidOrders("陕A8S012").size());

        // The payment marked on the next line is the last one, the one started by this second
        // press.
        click(pay, R.id.pay_btn);
        server().markPaid(server().lastPayment(phone));
        assertTrue(payOnSuningPage(pay, server().lastPayment(phone)));
        assertEquals(0, server().unpaidOrders("陕A8S012").size());
    }
}
