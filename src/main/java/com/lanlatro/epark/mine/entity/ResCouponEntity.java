/*
 * A single coupon as Serializable data, with its number, face value, title and end time.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * Description：优惠券
 */
public class ResCouponEntity implements Serializable {
    /** 券号 */
    public String couponno;
    /** 面值（元） */
    public String couponprice;
    public String title;
    public String endtime;
}
