package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：预约次数
 */
public class ResReservedCheckInfo extends ResBase {
    /** 每天可预约次数 */
    public int totaltimes;
}
