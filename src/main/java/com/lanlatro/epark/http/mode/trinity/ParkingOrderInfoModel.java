package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：用户停车状态及当前停车订单
 */
public class ParkingOrderInfoModel extends ResBase {
    /** 当前停车订单，没有停车时为空 */
    public List<ParkingOrderInfo> parkdata;
}
