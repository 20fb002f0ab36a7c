package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.util.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：城市列表-请求
 */
public class CityListApi extends BaseRequest {

    public Observable<SelectCityEntity> fetchCities() {
        // Starts from createPublicParams rather than createParams. No other request in this
        // package does.
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPublicParams();
        maps.put("method", "getCityList");
        maps = BerthImageUrlBuilder.build(maps);
        return apiService.getCityList(maps);
    }
}
