/*
 * A server response that wraps the single order awaiting payment.
 */
package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：待支付订单详情
 */
public class ScanDetailEntity extends ResBase {
    public ResOrderInfo orderInfo;
}
