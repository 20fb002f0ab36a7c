package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description:未开发票的月卡订单列表
 */
public class MonthCardInvoiceList extends ResBaseList<MonthCardInvoiceInfo> {
    /** 开票金额说明 */
    public String description;
}
