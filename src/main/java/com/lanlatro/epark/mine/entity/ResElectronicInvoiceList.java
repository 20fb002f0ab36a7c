/*
 * Wraps the paged invoiceable orders with the amount note and the canton they belong to.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 可开票订单列表: data 为按月分组的订单
 */
public class ResElectronicInvoiceList extends ResBaseList<ResElectronicInvoiceEntity> {
    /** 开票金额说明 */
    public String description;
    public String cantonid;
    public String cantonname;
}
