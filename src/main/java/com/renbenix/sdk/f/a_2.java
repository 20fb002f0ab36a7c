package com.renbenix.sdk.f;

/**
 * 支付结果: a() the code (PayResultStatus), b() its message
 */
public class a_2 {
    private final String code;
    private final String message;

    public a_2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return code;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
