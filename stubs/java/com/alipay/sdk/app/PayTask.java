/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), a billing service: plain stand-in, with no Alipay
 * app behind it. A payment is answered unpaid until the app's server (the system property
 * "epark.server") holds it paid, which in the server replacement only a test's markPaid does.
 * Written from the app's callers; called members only.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order string the app's server gave, which names its payment as "payid=...". Call it
     * off the main thread. resultStatus "9000": paid; "6001": not paid (the payer left).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", paid(orderInfo) ? "9000" : "6001");
    }

    /** The server's answer to Alipay's trade query of the payment; no answer counts as unpaid. */
    private static boolean paid(String orderInfo) {
        Matcher payid = Pattern.compile("payid=([^&]+)").matcher(orderInfo == null ? "" : orderInfo);
        if (!payid.find()) {
            return false;
        }
        String query = System.getProperty("epark.server") + "/data?service=Alipay&method=tradeQuery&payid=" + payid.group(1);
        try (InputStream in = new URL(query).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optBoolean("paid");
        } catch (Exception e) {
            return false;
        }
    }
}
