/*
 * Holds one invoiceable order as parsed from the server, with records carrying a month's orders,
 * plus two local flags: monthGroup, fixed at construction, marks a header row, and isSelect tracks
 * the user's choice.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可开票的订单(或开票区域); 月份头行只带 monthdesc 与区域
 */
public class ResElectronicInvoiceEntity implements Serializable {
    public String orderid;
    public String payid;
    public String cid;
    public String paytime;
    public String sectionname;
    public String berthcode;
    public String carnumber;
    public String chacode;
    public String parktype;
    public String actualpay;
    /** 1 包月用户的订单 */
    public String ismonthuser;
    public String cantonid;
    public String cantonname;
    public String monthdesc;
    /** 该月的订单 */
    public List<ResElectronicInvoiceEntity> records;

    /**
     * Only the two-argument constructor can set this; the no-argument one leaves it false.
     */
    private boolean monthGroup;
    /**
     * Starts false and changes only through setIsSelect.
     */
    private boolean isSelect;

    public ResElectronicInvoiceEntity() {
    }

    /**
     * 月份头行
     */
    public ResElectronicInvoiceEntity(boolean monthGroup, String monthdesc) {
        this.monthGroup = monthGroup;
        this.monthdesc = monthdesc;
    }

    public boolean isMonthGroup() {
        return monthGroup;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Compares with "1", so null or any other value reads as not a monthly user.
     */
    public boolean isMonthUser() {
        return "1".equals(ismonthuser);
    }
}
