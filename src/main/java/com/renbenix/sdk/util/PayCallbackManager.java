package com.renbenix.sdk.util;

/**
 * 支付页的结果: PayWebViewClient reports the end of the pay page here, and the waiting pay
 * entry (PayEntry) is told. Only the first report of a payment counts.
 */
public class PayCallbackManager {
    private static PayCallbackManager instance;

    public interface PayCallback {
        void onResult(boolean success);
    }

    private PayCallback callback;

    public static synchronized PayCallbackManager getInstance() {
        if (instance == null) {
            instance = new PayCallbackManager();
        }
        return instance;
    }

    /** The payment now shown; replaces an earlier one. */
    public synchronized void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void onPaySuccess() {
        report(true);
    }

    public void onPayFailure() {
        report(false);
    }

    private void report(boolean success) {
        PayCallback c;
        synchronized (this) {
            c = callback;
            callback = null;
        }
        if (c != null) {
            c.onResult(success);
        }
    }
}
