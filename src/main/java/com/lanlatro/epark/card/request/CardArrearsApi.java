/*
 * Asks the server whether a car has unpaid month-card charges, in three variants that differ only
 * in the method value and the extra id they send. All three build a createParams map with
 * carnumber and cardtypeid, convert it with buildParams and call the same getArrears endpoint, so
 * each answer is parsed as ArrearsResultInfo.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

/**
 * Desc:   月卡欠费
 */
public class CardArrearsApi extends BaseRequest {

    public Observable<ArrearsResultInfo> getArrears(String carnumber, String cardtypeid) {

        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "isArrears");
        params.put("carnumber", carnumber);
        params.put("cardtypeid", cardtypeid);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getArrears(paramsMapOut);
    }

    /**
     * Same as getArrears, but the method value is isArrearsAndIsLimitRoad and the card is
     * identified under the key monthcardid.
     */
    public Observable<ArrearsResultInfo> getArrearsAndLimitRoad(String carnumber, String cardtypeid, String monthcardid) {

        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "isArrearsAndIsLimitRoad");
        params.put("carnumber", carnumber);
        params.put("cardtypeid", cardtypeid);
        params.put("monthcardid", monthcardid);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getArrears(paramsMapOut);
    }

    /**
     * @param carnumber   车牌号(必)
     * @param cardtypeid  月卡类型id
     * @param cardid      月卡id
     * @return
     */
    public Observable<ArrearsResultInfo> getArrearsAndLimitPlo(String carnumber, String cardtypeid, String cardid) {

        // Here the id is sent under the key cardid, whereas getArrearsAndLimitRoad sends its id as
        // monthcardid.
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "isArrearsAndIsLimitPlo");
        params.put("carnumber", carnumber);
        params.put("cardtypeid", cardtypeid);
        params.put("cardid", cardid);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        // getArrears is reused here, so the response type stays ArrearsResultInfo for every
        // variant.
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getArrears(paramsMapOut);
    }
}
