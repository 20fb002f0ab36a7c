package com.renbenix.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renbenix.sdk.download.DownloadHelper;
import com.android.volley.toolbox.RequestFuture;
import com.renbenix.sdk.f.PayResult;
import com.renbenix.sdk.service.BusinessRequester;
import com.renbenix.sdk.service.ChannelRequester;
import com.renbenix.sdk.util.PayCallbackManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 支付入口: asks the SDK's server whether the app has a pay channel and the pay business
 * (ChannelRequester, BusinessRequester), then opens the pay page of an order (PayWebActivity) and
 * waits for its end. Call it off the main thread; the result is a PayResult with PayResultStatus's code.
 */
public class PayEntry {
    private final Activity activity;

    /** The business of a payment */
    private static final String BUSINESS_PAY = "01";

    public PayEntry(Activity activity) {
        this.activity = activity;
        DownloadHelper.getInstance().context = activity.getApplicationContext();
    }

    /**
     * @param url         the order's pay page
     * @param showLoading taken as given; the page shows no loading dialog
     */
    public PayResult pay(final String url, boolean showLoading) {
        String appId = activity.getPackageName();
        RequestFuture<String> channel = RequestFuture.newFuture();
        new ChannelRequester().requestChannel(appId, channel, channel);
        String refused = refused(channel);
        if (refused == null) {
            RequestFuture<String> business = RequestFuture.newFuture();
            new BusinessRequester().requestBusiness(appId, BUSINESS_PAY, business, business);
            refused = refused(business);
        }
        if (refused != null) {
            return new PayResult(PayResultStatus.REQ_FAILURE_CODE.getText(), refused);
        }
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] paid = new boolean[1];
        PayCallbackManager.getInstance().setCallback(new PayCallbackManager.PayCallback() {
            @Override
            public void onResult(boolean success) {
                paid[0] = success;
                done.countDown();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PayWebActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return paid[0] ? new PayResult(PayResultStatus.REQ_SUCCESS_CODE.getText(), "支付成功")
                : new PayResult(PayResultStatus.REQ_FAILURE_CODE.getText(), "支付未完成");
    }

    /** The server's refusal (its msg), or null when it answered yes (state 1). */
    private static String refused(RequestFuture<String> answer) {
        try {
            JSONObject res = new JSONObject(answer.get(10, TimeUnit.SECONDS));
            return res.optInt("state") == 1 ? null : res.optString("msg");
        } catch (Exception e) {
            return "支付通道连接失败";
        }
    }
}
