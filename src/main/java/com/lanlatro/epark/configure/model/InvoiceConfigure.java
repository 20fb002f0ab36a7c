/*
 * Invoice switches filled by Gson from the "invoice" object. Keys missing from the JSON, or a
 * missing object, read as false.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;

/**
 * 电子发票配置
 */
public class InvoiceConfigure implements Serializable {
    /*路内停车可开发票*/
    private boolean supportRoadParkingInvoice;
    /*停车场可开发票*/
    private boolean supportParkingLotInvoice;
    /*开票是否按区域划分*/
    private boolean needDivideInvoiceArea;

    public boolean isSupportRoadParkingInvoice() {
        return supportRoadParkingInvoice;
    }

    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    /**
     * Returned as is by ConfigureManager.isNeedDivideInvoiceArea.
     */
    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }
}
