/*
 * Lists unpaid orders for one car plate, taking the plate from the PtrParamInfo that the list
 * framework passes to fetchList.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：按车牌查询未支付订单-请求
 */
public class UnpayOrderApi extends BaseListPresenter {

    @Override
    public Observable<ResBaseList<ResOrderInfo>> fetchList(PtrParamInfo mPtParamInfo, String cur_page, String num_each_page) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getUnpayOrdersByCarPlate");
        // mPtParamInfo must be non-null and carry the plate, which is encoded before it is put,
        // unlike the plate in CarNumApi.unbindCarNum.
        maps.put("carplate", BerthImageUrlBuilder.encode(mPtParamInfo.carPlate));
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getUnpayOrdersByCarPlate(maps);
    }
}
