/*
 * Supplies the invoice canton list to the list presenter base through fetchList, building its
 * request with BerthImageUrlBuilder rather than RequestParams.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * 开票区域
 */
public class ElectronicInvoiceModel extends BaseListPresenter<ResElectronicInvoiceEntity> {
    /**
     * The request carries none of params, pageIndex or pageSize; only method is added to the base
     * map, so every page call sends the same parameters.
     */
    @Override
    public Observable<ResBaseList<ResElectronicInvoiceEntity>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "getInvoiceCantonList");
        return apiService.loadInvoiceCantons(BerthImageUrlBuilder.buildParams(mapParams));
    }
}
