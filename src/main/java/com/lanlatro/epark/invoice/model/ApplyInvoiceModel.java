/*
 * Builds the request that submits an invoice application and returns the server call as an
 * Observable from the inherited apiService. Invoice type, title, email and taxpayer number come
 * from the apply object. The order list goes under a key chosen by type, and the whole map passes
 * through buildParams before it is sent.
 */
package com.lanlatro.epark.invoice.model;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.request.params.RequestParams;
import com.lanlatro.epark.publics.base.BaseRequest;

import java.util.TreeMap;

import rx.Observable;

public class ApplyInvoiceModel extends BaseRequest {
    public Observable<ResBase> applyInvoice(ResInvoiceApply applyInvoice, String orders, String ploMonOrders, int type) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "applyInvoice");
        mapParams.put("invoicetype", String.valueOf(applyInvoice.invoicetype));
        mapParams.put("title", applyInvoice.title);
        mapParams.put("email", applyInvoice.email);
        mapParams.put("taxpayernum", RequestParams.safeString(applyInvoice.companyCode));
        // A type other than 1 to 4 sends no order key at all.
        switch (type) {
            case 1://在途
                mapParams.put("payOrders", orders);
                break;
            case 2:
                mapParams.put("ploOrders", orders);
                break;
            case 3://充电
                mapParams.put("chargeOrders", orders);
                break;
            case 4://月缴费开票订单
                // Type 4 can carry both month order lists. Each is sent only when it is non-null
                // and non-empty, so two empty lists leave no order key.
                if (orders != null && !orders.isEmpty()) {
                    mapParams.put("monOrders", orders);
                }
                if (ploMonOrders != null && !ploMonOrders.isEmpty()) {
                    mapParams.put("ploMonOrders", ploMonOrders);
                }
                break;
        }

        TreeMap<String, String> mParams = BerthImageUrlBuilder.buildParams(mapParams);

        return apiService.applyInvoice(mParams);
    }
}
