package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：充值限额及余额
 */
public class ResLimitRecharge extends ResBase {
    /** 单次充值最大金额，0为不限 */
    public double SingleMaxPrice;
    /** 单次充值最小金额 */
    public double SingleMinPrice;
    /** 充值说明 */
    public String rchgdescription;
    /** 现金账户余额 */
    public String balance;
}
