package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：服务商列表
 */
public class ResCarLifeDetailtInfo extends ResBase {
}
