/*
 * Carries the pay outcome and its tips to the result page; the countdown starts at 0 and is set
 * afterwards.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * Description：支付结果，传给支付结果页
 */
public class PayResultInfo implements Serializable {
    /** 结果页显示的信息（倒计时页的提示） */
    public String payTips;
    public boolean payState;
    /** 倒计时秒数 */
    public int countdown;

    public PayResultInfo(String payTips, boolean payState) {
        this.payTips = payTips;
        this.payState = payState;
    }

    public void setCountdown(Integer countdown) {
        // A null countdown, which the server may send, becomes 0 rather than failing on unboxing.
        this.countdown = countdown == null ? 0 : countdown;
    }
}
