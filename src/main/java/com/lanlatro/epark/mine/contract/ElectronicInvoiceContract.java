/*
 * Contract for the electronic invoice list and its header-link callbacks.
 */
package com.lanlatro.epark.mine.contract;

/**
 * 电子发票列表
 */
public interface ElectronicInvoiceContract {

    /**
     * 月份头行上的开票说明与开票记录
     */
    interface ElectronicInvoiceGroupListener {
        void showInvoiceTips();

        void openInvoiceRecord();
    }
}
