package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：停车场停车订单
 */
public class ParkingLotOrderInfoModel extends ResBase {
}
