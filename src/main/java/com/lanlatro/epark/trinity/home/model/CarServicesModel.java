package com.lanlatro.epark.trinity.home.model;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.parking.model.ProviderApi;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of 车生活: the providers of a type (ProviderApi) and the record of a click on one.
 */
public class CarServicesModel extends ProviderApi {

    /**
     * 记录服务点击
     */
    public Observable<ResBase> recordClick(String id) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "addProviderClick");
        maps.put("service", "Provider");
        maps.put("id", id);
        return apiService.requestResBase(BerthImageUrlBuilder.buildParams(maps));
    }
}
