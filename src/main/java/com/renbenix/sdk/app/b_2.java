package com.renbenix.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renbenix.sdk.download.DownloadHelper;
import com.renbenix.sdk.f.a_2;
import com.renbenix.sdk.util.PayCallbackManager;

import java.util.concurrent.CountDownLatch;

/**
 * 支付入口: opens the pay page of an order (PayWebActivity) and waits for its end. Call it off the
 * main thread; the result is a_2 with PayResultStatus's code.
 */
public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
        DownloadHelper.getInstance().context = activity.getApplicationContext();
    }

    /**
     * @param url         the order's pay page
     * @param showLoading taken as given; the page shows no loading dialog
     */
    public a_2 a(final String url, boolean showLoading) {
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
        return paid[0] ? new a_2(PayResultStatus.REQ_SUCCESS_CODE.getText(), "支付成功")
                : new a_2(PayResultStatus.REQ_FAILURE_CODE.getText(), "支付未完成");
    }
}
