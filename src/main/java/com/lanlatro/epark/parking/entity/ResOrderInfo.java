/*
 * An unpaid parking order as the server sends it: the plate, the berth, the times and the amounts
 * are kept as strings. The state fields are coded numbers, and the helpers turn them into the
 * checks and labels the screens need.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * Description：待支付的停车订单
 */
public class ResOrderInfo implements Serializable {
    public String orderid;
    public String couponno;
    public String comid;
    public String sectionid;
    public String carplate;
    /** 1小型车，2大型车 */
    public String vehicletype;
    public String shouldpay;
    public String actualpay;
    public String secname;
    public String berthcode;
    public String intime;
    public String outtime;
    public String applytime;
    public String duration;
    public String freepaymessage;
    /** 1停车中，2已支付，3已离开待支付 */
    public int billstate;
    /** 1已绑定，2未绑定 */
    public int isbind;
    public String discountrate;
    /** 收费员 */
    public String username;
    public String mebid;
    public String applyduration;

    /** 待支付的订单才可缴费 */
    public boolean isOrderCanContribute() {
        // State 2 (paid) or any unlisted value cannot be paid.
        return billstate == 1 || billstate == 3;
    }

    public boolean isDiscount() {
        // Any non-empty text counts as a discount, so even "0" returns true.
        return discountrate != null && discountrate.length() > 0;
    }

    public String getCarTypeName() {
        // "1" gives 小型车 and "2" gives 大型车; null or any other value gives an empty string, because
        // the literal's equals accepts null.
        return "1".equals(vehicletype) ? "小型车" : "2".equals(vehicletype) ? "大型车" : "";
    }
}
