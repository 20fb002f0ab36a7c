/*
 * Builds the signed getChargeStationInfo request for one charging station and returns the
 * service's Observable for a presenter to subscribe to.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the charging-station detail.
 */
public class ChargeDetailModel extends ParkingApiService {

    /**
     * 充电站详情：充电人数、公告、电价与服务费
     */
    public Observable<ChargeBerthData> getChargeStationInfo(String id) {
        // getPublicParams supplies the shared fields. method and id are added before signParams,
        // so the signing step receives them together with the rest.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getChargeStationInfo");
        path.put("id", id);
        return apiService.getChargeStationInfo(RequestParams.signParams(path));
    }
}
