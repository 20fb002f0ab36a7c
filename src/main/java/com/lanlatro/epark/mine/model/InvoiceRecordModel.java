/*
 * Fetches one page of the user's invoice records for the list presenter base, in a
 * getInvoiceRecords request built and signed by BerthImageUrlBuilder.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * 开票记录(按月分组)
 */
public class InvoiceRecordModel extends BaseListPresenter<ResEleInvoiceRecordEntity> {
    /**
     * Unlike the canton list, this request passes pageIndex and pageSize on; params is not used.
     */
    @Override
    public Observable<ResBaseList<ResEleInvoiceRecordEntity>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> mapParams = BerthImageUrlBuilder.createParams();
        mapParams.put("method", "getInvoiceRecords");
        mapParams.put("pageIndex", pageIndex);
        mapParams.put("pageSize", pageSize);
        return apiService.loadInvoiceRecords(BerthImageUrlBuilder.buildParams(mapParams));
    }
}
