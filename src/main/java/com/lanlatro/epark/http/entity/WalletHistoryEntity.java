/*
 * One row of wallet history. Amounts and times are kept as the server's strings.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * Description：钱包流水
 */
public class WalletHistoryEntity implements Serializable {
    /** 1: 充值, 2: 消费 */
    public String type;
    /** 金额(元) */
    public String money;
    /** 时间 */
    public String time;
    /** 说明 */
    public String remark;

    /**
     * True only for exactly "1". A value of "2", any other value or null all give false.
     */
    public boolean isRecharge() {
        return "1".equals(type);
    }
}
