/*
 * Builds the requests for buying a car-park card: the bound-car list, the card types of one car
 * park, and the buy call. Card-type and purchase requests add service PloCard next to the method
 * value; each map is converted with buildParams and sent, and the result comes back as an Rx
 * Observable. addCard gathers its values from a PloSearchInfo car park, a BindCarInfo car and a
 * PloCardTypeInfo type.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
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

/**
 * Desc: PloCard
 */
public class PloCardApi extends BaseRequest {


    public Observable<BindCarModel> getBindedCars() {
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        // No service key is set here, and the call uses the apiService field from BaseRequest
        // rather than a new RetrofitClient service.
        params.put("method", "getBindedCarnumList");
        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        return apiService.getBindedCarnumList(paramsMapOut);
    }

    /**
     * 获取指定停车场的月票列表
     *
     * @param service_id 作为 cid 传入
     * @return
     */
    public Observable<ResBaseList<PloCardTypeInfo>> getCardTypes(String service_id) {
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "getCardTypeList");
        params.put("service", "PloCard");

        params.put("cid", service_id);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getPloCardTypeList(paramsMapOut);
    }


    /**
     * 立即购买
     */
    public Observable<PloCardInfo> addCard(String cardid, String realname,
                                           String mebtel, int cardnum,
                                           PloSearchInfo ploSearchInfo,
                                           BindCarInfo bindCarInfo,
                                           PloCardTypeInfo cardTypeInfo) {

        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "addCard");
        params.put("service", "PloCard");

        // cardid is optional: it is left out when null or empty and sent as given otherwise.
        if (cardid != null && !cardid.isEmpty())
            params.put("cardid", cardid);
        params.put("realname", realname);
        // Several keys are renamed on the way out: mebtel goes as tel, the cardnum argument as
        // number, and the card type id as itemtype.
        params.put("tel", mebtel);
        params.put("number", String.valueOf(cardnum));
        // ploSearchInfo, bindCarInfo and cardTypeInfo are dereferenced without checks, so each
        // must be non-null.
        params.put("cid", ploSearchInfo.getComid());
        params.put("ploid", ploSearchInfo.getId());
        params.put("carnumber", bindCarInfo.getCarnumber());
        params.put("itemtype", cardTypeInfo.getCardtypeid());
        params.put("unitprice", cardTypeInfo.getUnitprice());
        // Two counts are sent: number holds the cardnum argument, so 2 becomes "2", while cardnum
        // holds cardTypeInfo.getNumber().
        params.put("cardnum", cardTypeInfo.getNumber());

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .requestPloCardInfo(paramsMapOut);
    }
}
