/*
 * Parking business switches filled by Gson from the "parking" object. Any key absent from the JSON
 * stays false.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;

/**
 * 停车业务配置
 */
public class ParkingConfigure implements Serializable {
    /*是否有路内停车业务*/
    private boolean supportRoadParking;
    /*路内停车是否已开通(有业务但未开通时, 相关入口不显示)*/
    private boolean openRoadParking;
    /*是否有停车场业务*/
    private boolean supportParkingLot;
    /*申请停车是否走预约*/
    private boolean parkReserved;

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    /**
     * 支持且已开通路内停车
     */
    public boolean isSupportAndOpenRoadParking() {
        // Both flags must be true. For example, supportRoadParking true with openRoadParking
        // missing (false) gives false.
        return supportRoadParking && openRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    /**
     * Returned as is by ConfigureManager.isParkReserved.
     */
    public boolean isParkReserved() {
        return parkReserved;
    }
}
