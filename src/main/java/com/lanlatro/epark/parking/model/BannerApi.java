/*
 * Fetches the ad images for the pay-result page: the shared public parameters plus the method name
 * getAdImages, signed and sent through apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：支付结果页广告图-请求
 */
public class BannerApi extends BaseRequest {

    public Observable<ResBaseList<JZImageEntity>> getImages() {
        // Starts from the public parameter set, not the login set that the other requests of this
        // package use; a TreeMap keeps its keys sorted.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getAdImages");
        return apiService.getImages(RequestParams.signParams(path));
    }
}
