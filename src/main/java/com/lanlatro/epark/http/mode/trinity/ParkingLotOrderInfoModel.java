/*
 * Lists a user's car-park orders. Each OrderInfo carries the order id, car park, plate, entry
 * time, elapsed seconds, amount due and balance flag, all as sent.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * Description：停车场停车订单
 */
public class ParkingLotOrderInfoModel extends ResBase {
    public List<OrderInfo> data;

    public static class OrderInfo implements Serializable {
        public String orderid;
        /** 停车场名称 */
        public String parkname;
        public String carplate;
        public String intime;
        /** 已停时长（秒） */
        public long parktime;
        /** 应付金额 */
        public String shouldpay;
        /** 余额是否足够支付：1 足够 */
        public String ispayenough;
    }
}
