/*
 * Requests the order details for a set of orders before invoicing and returns an Observable of
 * DetailInfo. The order keys by type mirror the apply request, plus a fixed service value. The
 * Retrofit service is created against ServerConfig.BASE_URL on each call instead of using the
 * inherited apiService.
 */
package com.lanlatro.epark.invoice.model;

import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BaseRequest;

import java.util.TreeMap;

import rx.Observable;

public class InvoiceDetailModel extends BaseRequest {
    public Observable<DetailInfo> loadOrderDetail(String orders, String ploMonOrders, int type) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "applyInvoiceOrderDetail");
        mapParams.put("service", "Std");

        // As in the apply request, a type outside 1 to 4 sends no order key.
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
                // Unlike the apply request, only null is skipped here, so an empty string is still
                // sent as monOrders or ploMonOrders.
                if (orders != null) {
                    mapParams.put("monOrders", orders);
                }
                if (ploMonOrders != null) {
                    mapParams.put("ploMonOrders", ploMonOrders);
                }
                break;
        }

        TreeMap<String, String> mParams = BerthImageUrlBuilder.buildParams(mapParams);
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .loadInvoiceOrderDetail(mParams);
    }
}
