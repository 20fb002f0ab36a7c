/*
 * A current parking order whose codes are kept as server strings. The boolean helpers compare
 * those codes to fixed values, and each helper is false for null or any unlisted code.
 */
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
    /** 停车时长（秒）；预付费订单为剩余时长 */
    public long parktime;
    /** 车牌号 */
    public String carplate;
    /** 路段名称 */
    public String secname;
    /** 应付金额 */
    public String shouldpay;
    /** 订单类型：1 预付费，2 后付费 */
    public String ordertype;
    /** 申请方式：1 APP，2 收费员(PDA) */
    public String applyway;
    /** 余额是否足够支付：1 足够 */
    public String ispayenough;
    /** 是否可自主缴费：1 可以 */
    public String cancontribute;
    /** 缴费去向：1 订单详情，2 免费倒计时 */
    public String contributetype;
    /** 免费离场提示 */
    public String freepaymessage;
    /** 免费离场倒计时（秒） */
    public Integer countdown;

    public boolean isPrePaid() {
        return "1".equals(ordertype);
    }

    /**
     * An ordertype other than 1 or 2, or none at all, makes both isPrePaid and isPostPaid false.
     */
    public boolean isPostPaid() {
        return "2".equals(ordertype);
    }

    public boolean isPayEnough() {
        return "1".equals(ispayenough);
    }

    /**
     * Code 2 marks an order applied for by a collector; code 1, the app, has no helper of its own.
     */
    public boolean isApplyWayForPDA() {
        return "2".equals(applyway);
    }

    public boolean isCanContribute() {
        return "1".equals(cancontribute);
    }

    /**
     * A contributetype that is neither 1 nor 2 likewise makes both this and
     * isToContributeCountDown false.
     */
    public boolean isToContributeDetail() {
        return "1".equals(contributetype);
    }

    public boolean isToContributeCountDown() {
        return "2".equals(contributetype);
    }
}
