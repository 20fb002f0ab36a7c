/*
 * Lists substitute orders through getSubstituteOrders; the request carries only the method key on
 * top of the createParams base.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：代缴订单
 */
public class SubstituteOrderApi extends BaseListPresenter {

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> fetchList(PtrParamInfo mPtParamInfo, String cur_page, String num_each_page) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getSubstituteOrders");
        // buildParams is the last step, and the map it returns is the one handed to the service.
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getSubstituteOrders(maps);
    }
}
