/*
 * Response of the invoice detail request: the top level says whether it is a monthly-card invoice,
 * and Data holds the invoice itself, with isInvoiced telling when url is available.
 */
package com.lanlatro.epark.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 已申请发票的详情
 */
public class ResInvoiceDetailEntity extends ResBase {
    public Data data;
    /** 1 月卡发票 */
    public String ismonthuser;

    public boolean isMonthUser() {
        return "1".equals(ismonthuser);
    }

    public static class Data {
        /** 1 开票中, 2 已开票 */
        public String invoicestate;
        public String invoicestatename;
        public String suretime;
        public String email;
        public String title;
        public String content;
        public String amount;
        public String applytime;
        public String taxpayernum;
        /** 发票PDF地址(已开票时) */
        public String url;

        /**
         * Only "2" counts; "1", null or anything else reads as not yet invoiced.
         */
        public boolean isInvoiced() {
            return "2".equals(invoicestate);
        }
    }
}
