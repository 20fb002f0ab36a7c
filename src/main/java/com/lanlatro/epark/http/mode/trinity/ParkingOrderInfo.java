package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * Description：停车订单
 */
public class ParkingOrderInfo implements Serializable {
    /** 订单号 */
    public String orderid;
    /** 泊位号 */
    public String berthcode;
    /** 停车时长（秒） */
    public long parktime;
}
