/*
 * Fetches the list of provider categories. Beyond the createParams base, the request carries only
 * the method and service Provider, and buildParams finishes it.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：爱车生活分类-请求
 */
public class ProviderTypeApi extends BaseRequest {

    public Observable<ResCarLifeListInfo> fetchProviderTypes() {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getProviderTypeList");
        maps.put("service", "Provider");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getProviderTypeList(maps);
    }
}
