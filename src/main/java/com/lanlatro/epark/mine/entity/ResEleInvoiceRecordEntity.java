/*
 * Models the invoice record list, where one instance is either a month group holding month and its
 * records or a single invoice row.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开票记录: 月份(month, records)或一张发票
 */
public class ResEleInvoiceRecordEntity implements Serializable {
    public String month;
    public List<ResEleInvoiceRecordEntity> records;
    public String invoiceid;
    public String title;
    public String amount;
    public String applytime;
    public String invoicestatename;

    /**
     * Defaults to false, so an entry counts as a group only after setIsGroupItem(true).
     */
    private boolean groupItem;

    public boolean isGroupItem() {
        return groupItem;
    }

    public void setIsGroupItem(boolean groupItem) {
        this.groupItem = groupItem;
    }
}
