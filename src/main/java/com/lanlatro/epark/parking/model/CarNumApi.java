/*
 * Bound-plate requests: list the plates bound to the account, and unbind one by its number. Each
 * is built as a method-keyed parameter map and finished by buildParams.
 */
package com.lanlatro.epark.parking.model;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：已绑定车牌列表-请求
 */
public class CarNumApi extends BaseRequest {

    /**
     * The same request as BerthApi.fetchBindedCars, read as BindCarModel too.
     */
    public Observable<BindCarModel> fetchBindedCarNums() {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getBindedCarnumList");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getBindedCarnumList(maps);
    }

    /**
     * 取消绑定车牌
     *
     */
    public Observable<ResBase> unbindCarNum(String number) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "unBindCarnum");
        // The plate goes out under carnum exactly as passed, with no encode step, unlike the plate
        // in UnpayOrderApi.
        maps.put("carnum", number);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.unBindCarnum(maps);
    }
}
