package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：预约提示信息
 */
public class ResReservedCancelInfo extends ResBase {
}
