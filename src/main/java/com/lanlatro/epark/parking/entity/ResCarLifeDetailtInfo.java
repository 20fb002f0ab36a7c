/*
 * A server response whose data holds the car-service providers.
 */
package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;

import java.util.List;

/**
 * Description：服务商列表
 */
public class ResCarLifeDetailtInfo extends ResBase {
    public List<ResCarServicesInfo> data;
}
