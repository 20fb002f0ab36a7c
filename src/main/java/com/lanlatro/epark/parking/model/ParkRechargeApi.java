package com.lanlatro.epark.parking.model;

/**
 * Description：停车充值-请求，与RechargeApi相同
 */
public class ParkRechargeApi extends RechargeApi {
}
