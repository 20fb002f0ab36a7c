/*
 * Fetches a month card's pay information for display or renewal. Both public entry points delegate
 * to fetchMonthCardPayInfo, which sends the card id as monthcardid and returns the requestCardInfo
 * observable parsed as CardInfo.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

/** Desc: 月卡API
 */
public class MonthCardPayApi extends BaseRequest {

    /**
     * 月卡详情
     */
    public Observable<CardInfo> getMonthCardInfo(String cardid) {
        // For the detail view isRenew is false, so the request carries isRenew "0".
        return fetchMonthCardPayInfo(cardid,false);
    }


    /**
     * 月卡续费。需要 isRenew=1
     */
    public Observable<CardInfo> getRenewCardInfo(String cardid) {
        return fetchMonthCardPayInfo(cardid,true);
    }


    public Observable<CardInfo> fetchMonthCardPayInfo(String cardid,boolean isRenew) {
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "getMonthCardPayInfo");
        params.put("monthcardid", cardid);
        // The flag is always sent, as "1" for renewal and "0" otherwise, unlike PloCardDetailApi,
        // where the key is left out when false.
        params.put("isRenew", isRenew?"1":"0");
        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .requestCardInfo(paramsMapOut);
    }

}
