/*
 * Server response with the usable coupon count and the coupon entries.
 */
package com.lanlatro.epark.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：优惠券列表
 */
public class ResCouponList extends ResBase {
    /** 可用优惠券张数 */
    public int usablecount;
    public List<ResCouponEntity> data;
}
