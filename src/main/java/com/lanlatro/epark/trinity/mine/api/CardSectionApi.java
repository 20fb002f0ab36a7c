/*
 * Builds request parameter maps for two month-card lookups, the bound plate list and the road
 * sections open to a given plate. Each hands its map to apiService and returns that Observable
 * without subscribing to it.
 */
package com.lanlatro.epark.trinity.mine.api;

import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.TreeMap;

import rx.Observable;

public class CardSectionApi extends BaseRequest {

    /**
     * 获取已绑定车牌列表
     */
    public Observable<BindCarModel> getBindedCarnumList() {
        TreeMap<String, String> mapParam = BerthImageUrlBuilder.createParams();
        mapParam.put("method", "getBindedCarnumList");
        // Keys are added before buildParams runs, so they are part of whatever it produces. The
        // map it returns replaces the local one and is what apiService receives.
        mapParam = BerthImageUrlBuilder.buildParams(mapParam);
        return apiService.getBindedCarnumList(mapParam);
    }

    /**
     * 获取可办理月卡的路段
     */
    public Observable<ResCardSectionModel> getAvailableStations(String carnumber) {
        TreeMap<String, String> mapParam = BerthImageUrlBuilder.createParams();
        mapParam.put("method", "getAvaliableStation");
        mapParam.put("service", "MonthCard");
        mapParam.put("carnumber", carnumber);
        mapParam = BerthImageUrlBuilder.buildParams(mapParam);
        return apiService.getAvailableStation(mapParam);
    }
}
