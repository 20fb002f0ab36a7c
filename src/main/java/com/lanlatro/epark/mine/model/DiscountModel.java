/*
 * Issues the signed getMebDiscount request, which carries only the login parameters and the method
 * name.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the discount screen.
 */
public class DiscountModel extends ParkingApiService {

    /**
     * 我的折扣活动
     */
    public Observable<ResDiscountDataEntity> fetchDiscount() {
        // TreeMap keeps keys sorted, so the parameter order signParams sees does not depend on the
        // order of the put calls.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getMebDiscount");
        return apiService.getDiscount(RequestParams.signParams(path));
    }
}
