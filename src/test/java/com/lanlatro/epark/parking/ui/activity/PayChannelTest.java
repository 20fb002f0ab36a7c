package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.wxapi.WxPayReceiver;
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
        assertNull(nextIntent(pay));
        assertEquals(1, server().unpaidOrders("陕A8W011").size());

        // WeChat's app answers: paid (its server tells ours, and the app gets the broadcast)
        server().markPaid(payid);
        Intent paid = new Intent(WxPayReceiver.ACTION_PAY_RESULT).putExtra(WxPayReceiver.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        LocalBroadcastManager.getInstance(pay).sendBroadcast(paid);
        idle();
        Activity result = next(pay);
        assertTrue(result instanceof PayResultActivity);
        assertShows(result, "支付成功");
        assertEquals(0, server().unpaidOrders("陕A8W011").size());
    }

    /**
     * The pay SDK's page (opened once the SDK's server gave the app its channel and business), and
     * where the page served for the payment leads.
     */
    private static boolean payOnSuningPage(Activity pay, String payid) throws Exception {
        PayWebActivity page = (PayWebActivity) nextLater(pay);
        String html;
        try (InputStream in = new URL(page.getIntent().getStringExtra("url")).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher next = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(next.find());
        page.getClient().shouldOverrideUrlLoading(page.getWebView(), next.group(1));
        assertTrue(page.isFinishing());
        PayResultActivity result = (PayResultActivity) nextLater(pay);
        return ((PayResultInfo) result.getIntent().getSerializableExtra("PayResultInfo")).payState;
    }

    @Test
    public void theSuningPageEndsUnpaidThenPaidOnceTheChannelPaid() throws Exception {
        String phone = "13700008012";
        Activity pay = payWith("苏宁支付", phone, "陕A8S012");
        assertFalse(payOnSuningPage(pay, server().lastPayment(phone)));
        assertEquals(1, server().unpaidOrders("陕A8S012").size());

        click(pay, R.id.pay_btn);
        server().markPaid(server().lastPayment(phone));
        assertTrue(payOnSuningPage(pay, server().lastPayment(phone)));
        assertEquals(0, server().unpaidOrders("陕A8S012").size());
    }
}
