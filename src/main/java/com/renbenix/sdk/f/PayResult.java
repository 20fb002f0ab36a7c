/*
 * Immutable pair of a result code from PayResultStatus and its message; toString joins the two
 * with one space, e.g. "0000 ok".
 */
package com.renbenix.sdk.f;

/**
 * 支付结果: the code (PayResultStatus) and its message
 */
public class PayResult {
    private final String code;
    private final String message;

    public PayResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
