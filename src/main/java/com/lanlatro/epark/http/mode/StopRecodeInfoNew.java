/*
 * Holds one parking record (roadside, car park or charging) as the server's strings. It turns the
 * coded discount, payment-way and plate-type fields into a flag and labels, and each helper is
 * null-safe.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：停车记录（路边、停车场；欠费记录同此）
 */
public class StopRecodeInfoNew implements Serializable {
    public String orderid;
    /** 1: 路边, 2: 停车场, 3: 充电 */
    public String ordertype;
    public String parkingarea;
    public String carplate;
    /** 0: 普通车牌, 1: 新能源车牌 */
    public String carnumtype;
    public String berthcode;
    public String intime;
    public String billstart;
    public String outtime;
    /** 停车时长(秒) */
    public String duration;
    /** 计费时长(秒) */
    public String billduration;
    public String shouldpay;
    public String actualpay;
    public String couponprice;
    public String discountprice;
    public String discountrate;
    /** 1: 享受折扣 */
    public String isdiscount;
    /** 1: 余额, 2: 微信, 3: 支付宝, 4: 苏宁 */
    public String payway;

    /**
     * True only for the exact string "1"; null or any other value counts as no discount.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }

    /**
     * Maps payway codes 1 to 4 to their payment labels; a null or unknown code gives an empty
     * string.
     */
    public String getPaymentWayName() {
        if ("1".equals(payway)) {
            return "余额支付";
        } else if ("2".equals(payway)) {
            return "微信支付";
        } else if ("3".equals(payway)) {
            return "支付宝支付";
        } else if ("4".equals(payway)) {
            return "苏宁支付";
        }
        return "";
    }

    /**
     * Code 1 is a new-energy plate and 0 an ordinary one; null or any other code returns an empty
     * string.
     */
    public String getCarTypeName() {
        if ("1".equals(carnumtype)) {
            return "新能源";
        } else if ("0".equals(carnumtype)) {
            return "普通";
        }
        return "";
    }
}
