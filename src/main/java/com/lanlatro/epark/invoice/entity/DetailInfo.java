/*
 * Invoice detail: the total amount and sheet count as strings, and one InvoiceData line per item
 * with its title and price.
 */
package com.lanlatro.epark.invoice.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 发票详情
 */
public class DetailInfo extends ResBase {
    public String totalPrice;//总金额
    public String totalCount;//总张数
    /**
     * Read only through getInvoiceData; null unless the response fills it.
     */
    private List<InvoiceData> invoiceData;

    public List<InvoiceData> getInvoiceData() {
        return invoiceData;
    }

    /**
     * 发票明细
     */
    public static class InvoiceData implements Serializable {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
