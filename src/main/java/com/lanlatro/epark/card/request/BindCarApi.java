/*
 * Builds the requests for binding a car to a month card: the bound-car list, one car park's card
 * types, and the add-card call. Each method fills a createParams map with a method value and its
 * own keys, converts it with buildParams, and returns an Rx Observable for the caller to subscribe
 * to; nothing is kept between calls.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

public class BindCarApi extends BaseRequest{


    public Observable<BindCarModel> getBindedCars(){
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "getBindedCarnumList");
        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        // Unlike the other two methods, this one goes through the apiService field inherited from
        // BaseRequest instead of creating a service from RetrofitClient.
        return apiService.getBindedCarnumList(paramsMapOut);
    }


    /**
     * 获取月卡类型列表
     *
     * @param sectionid 停车场id
     */
    public Observable<ResBaseList<CardTypeInfo>> getMonthCardTypes(String sectionid) {

        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "getMonthCardTypeList");
        // A null sectionid is still stored, because TreeMap accepts null values and rejects only
        // null keys.
        params.put("sectionid", sectionid);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getMonthCardTypeList(paramsMapOut);
    }


    public Observable<CardInfo> addMonthCard(String monthcardid,
                                             String monthcardorderid,
                                             String realname,
                                             String mebtel,
                                             int cardnum,
                                             BindCarInfo bindCarInfo,
                                             CardSectionInfo cardSectionInfo,
                                             CardTypeInfo cardTypeInfo) {

        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "addMonthCard");

        //ID存在(非新增)时才传入
        if(monthcardid!=null && !monthcardid.isEmpty())
            params.put("monthcardid", monthcardid);
        // Both ids are optional and checked separately, so null and an empty string are treated
        // alike and leave the key out of the request.
        if(monthcardorderid!=null && !monthcardorderid.isEmpty())
            params.put("monthcardorderid", monthcardorderid);

        params.put("realname", realname);
        params.put("mebtel", mebtel);
        // The count goes out under the key cardNum as decimal text, so a cardnum of 3 becomes "3".
        params.put("cardNum", String.valueOf(cardnum));
        // The three objects below are dereferenced without checks, so each must be non-null or the
        // call throws before any request is made.
        params.put("carnumber", bindCarInfo.getCarnumber());
        params.put("cantonid", cardSectionInfo.getCantonid());
        params.put("areaid", cardSectionInfo.getAreaid());
        params.put("sectionid", cardSectionInfo.getSectionid());//停车场id
        params.put("cardtypeid", cardTypeInfo.getCardtypeid());
        params.put("unitprice",cardTypeInfo.getUnitprice());

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .requestCardInfo(paramsMapOut);
    }
}
