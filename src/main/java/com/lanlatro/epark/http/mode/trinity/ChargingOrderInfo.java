/*
 * A charging order's live state: status, elapsed time, energy, money and battery level.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：充电订单
 */
public class ChargingOrderInfo extends ResBase {
    /** 充电状态，"1"为充电中 */
    public String chargestatus;
    /** 订单号 */
    public String orderid;
    /** 已充电时长（毫秒） */
    public long chargetime;
    /** 已充电量 */
    public String chargeelectric;
    /** 金额 */
    public String money;
    /** 电池电量 */
    public String soc;

    /**
     * 是否充电中
     */
    public boolean isCharging() {
        // Only the exact string "1" counts as charging; any other status, or none, does not.
        return "1".equals(chargestatus);
    }
}
