/*
 * Response holding the actual paid amount and the deduction amount, both kept as unparsed strings.
 */
package com.lanlatro.epark.entity;

import com.ecar.ecarnetwork.bean.ResBase;

public class BackPayCouponEntity extends ResBase {
    public String actualpay;//实际支付金额
    public String deductionfee;//抵扣金额

}
