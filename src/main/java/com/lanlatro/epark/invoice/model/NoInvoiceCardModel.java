package com.lanlatro.epark.invoice.model;

import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.publics.api.ServerUrls;
import com.lanlatro.epark.publics.api.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.list.BaseListPresenter;

import java.util.TreeMap;

import rx.Observable;

/**
 * Lists month-card orders that have no invoice yet. The method is fixed, so loadType is never
 * read.
 */
public class NoInvoiceCardModel extends BaseListPresenter {
    @Override
    public Observable<MonthCardInvoiceList> loadListData(PtrParamInfo loadType, String pageIndex, String pageSize) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();

        mapParams.put("method", "getNoInvoiceCardOrder");
        mapParams.put("service", "Std");
        mapParams.put("pageIndex", pageIndex);
        mapParams.put("pageSize", pageSize);
        mapParams.put("isPage", "1");
        TreeMap<String, String> mParams = BerthImageUrlBuilder.buildParams(mapParams);

        // Builds the service against ServerUrls.baseUrl on each call instead of using the
        // inherited apiService.
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerUrls.baseUrl)
                .loadNoInvoiceCardOrder(mParams);
    }
}
