/*
 * Paged list source for wallet transaction records; each fetchList call sends the given page index
 * and size with method getWalletWaterList.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：钱包流水记录-请求
 */
public class WalletWaterApi extends BaseListPresenter {

    @Override
    public Observable<ResRechargeRecord> fetchList(PtrParamInfo mPtParamInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getWalletWaterList");
        maps.put("pageIndex", pageIndex);
        maps.put("pageSize", pageSize);

        // buildParams comes after the page fields, and the map it returns is the one handed to the
        // service.
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getWalletWaterList(maps);

    }
}
