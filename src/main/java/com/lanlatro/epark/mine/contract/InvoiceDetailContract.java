/*
 * Contract for the detail screen of an applied invoice.
 */
package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * 已申请发票的详情
 */
public interface InvoiceDetailContract {

    interface InvoiceDetailView extends BaseView {
        void showInvoiceDetail(ResInvoiceDetailEntity result);
    }
}
