package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：城市列表-请求
 */
public class CityListApi extends BaseRequest {

    public Observable<SelectCityEntity> fetchCities() {
        // Starts from the public parameters rather than createParams. No other request in this
        // package does.
        TreeMap<String, String> maps = RequestParams.getPublicParams();
        maps.put("method", "getCityList");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getCityList(maps);
    }
}
