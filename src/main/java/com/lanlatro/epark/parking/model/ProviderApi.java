/*
 * Fetches the merchant list for one provider type, sending service Provider with method
 * getProviderList and the caller's providertype unencoded.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：获取商户列表-请求
 */
public class ProviderApi extends BaseRequest {

    public Observable<ResCarLifeDetailtInfo> fetchProviders(String providertype) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getProviderList");
        maps.put("service", "Provider");
        // providertype is put as given, so a null value is still stored under its key.
        maps.put("providertype", providertype);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getProviderList(maps);
    }
}
