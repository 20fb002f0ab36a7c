/*
 * Paged list source for payment records; fetchList passes the caller's page index and size through
 * to getPayRecord.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：缴费记录-请求
 */
public class PayRecordApi extends BaseListPresenter {

    /**
     * paytype and isPage are fixed at "1" on every call.
     */
    @Override
    public Observable<ResContributeRecord> fetchList(PtrParamInfo mPtParamInfo, String pageIndex, String pageSize) {
        // createParams starts the map and buildParams ends it; the page values are sent as the
        // strings passed, with no parsing or range check.
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getPayRecord");
        maps.put("pageIndex", pageIndex);
        maps.put("pageSize", pageSize);
        maps.put("paytype", "1");
        maps.put("isPage", "1");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getPayRecord(maps);
    }
}
