package com.renbenix.sdk.app;

/**
 * 支付结果码: what the pay entry (PayEntry) answers in its result's getCode()
 */
public enum PayResultStatus {
    REQ_SUCCESS_CODE("0000"),
    REQ_FAILURE_CODE("0001");

    private final String text;

    PayResultStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
