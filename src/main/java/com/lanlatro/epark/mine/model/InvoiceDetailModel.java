/*
 * Builds the getInvoiceDetail request for one invoice id using BerthImageUrlBuilder's base
 * parameters and signing, and returns the parsed ResInvoiceDetailEntity as an Observable.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * 已申请发票的详情
 */
public class InvoiceDetailModel extends BaseRequest {
    public Observable<ResInvoiceDetailEntity> loadInvoiceDetail(String invoiceId) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "getInvoiceDetail");
        // The key is lower-case invoiceid, matching the field name in the record list entity.
        mapParams.put("invoiceid", invoiceId);
        return apiService.loadInvoiceDetail(BerthImageUrlBuilder.buildParams(mapParams));
    }
}
