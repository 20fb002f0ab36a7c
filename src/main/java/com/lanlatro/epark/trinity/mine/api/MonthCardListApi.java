/*
 * Requests the user's month-card list. It sets method and service on a createParams map, swaps in
 * the map that buildParams returns, and passes that to apiService.getMonthCards, returning the
 * Observable unsubscribed.
 */
package com.lanlatro.epark.trinity.mine.api;

import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardListApi extends BaseRequest {
    public Observable<ResMonthCardList> getMonthCardList() {
        TreeMap<String, String> mapParam = BerthImageUrlBuilder.createParams();
        mapParam.put("method", "getMonthCardList");
        mapParam.put("service", "MonthCard");
        mapParam = BerthImageUrlBuilder.buildParams(mapParam);
        return apiService.getMonthCards(mapParam);
    }
}
