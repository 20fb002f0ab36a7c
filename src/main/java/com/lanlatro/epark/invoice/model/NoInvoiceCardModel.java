package com.lanlatro.epark.invoice.model;

import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;

import java.util.TreeMap;

import rx.Observable;

/**
 * Lists month-card orders that have no invoice yet. The method is fixed, so params is never
 * read.
 */
public class NoInvoiceCardModel extends BaseListPresenter {
    @Override
    public Observable<MonthCardInvoiceList> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();

        mapParams.put("method", "getNoInvoiceCardOrder");
        mapParams.put("service", "Std");
        mapParams.put("pageIndex", pageIndex);
        mapParams.put("pageSize", pageSize);
        mapParams.put("isPage", "1");
        TreeMap<String, String> mParams = BerthImageUrlBuilder.buildParams(mapParams);

        // Builds the service against ServerConfig.BASE_URL on each call instead of using the
        // inherited apiService.
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .loadNoInvoiceCardOrder(mParams);
    }
}
