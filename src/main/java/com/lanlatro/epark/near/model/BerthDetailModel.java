/*
 * Builds the signed getParkInfo request for one car park or road section and returns the service's
 * Observable for a presenter to subscribe to.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the car-park and section detail.
 */
public class BerthDetailModel extends ParkingApiService {

    /**
     * 停车场或路段详情：空位、按时段价格、优惠、收费详情、图片
     */
    public Observable<ParkInfoModel> getParkInfo(String id) {
        // getPublicParams supplies the shared fields. method and id are added before signParams,
        // so the signing step receives them together with the rest.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getParkInfo");
        path.put("id", id);
        return apiService.getParkInfo(RequestParams.signParams(path));
    }
}
