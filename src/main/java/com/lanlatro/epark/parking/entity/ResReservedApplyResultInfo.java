package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：预约结果
 */
public class ResReservedApplyResultInfo extends ResBase {
    /** 预约记录id */
    public String bookrecordid;
}
