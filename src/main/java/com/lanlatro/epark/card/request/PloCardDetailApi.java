/*
 * Reads and disables a single car-park card. Both methods send service PloCard with their own
 * method value through buildParams. getCardInfo returns PloCardInfo via requestPloCardInfo, the
 * same endpoint PloCardApi.addCard uses, and disableCard returns a plain ResBase.
 */
package com.lanlatro.epark.card.request;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

public class PloCardDetailApi extends BaseRequest{

    /**
     * 获取卡信息（详情页）
     *
     * @param cardid
     * @param isRenew 为 true 时传入 ishandle=1
     * @return
     */
    public Observable<PloCardInfo> getCardInfo(String cardid, boolean isRenew) {
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "getCardInfo");
        params.put("service", "PloCard");

        params.put("cardid", cardid);

        // ishandle is sent only as "1" when isRenew is true. Otherwise the key is absent; "0" is
        // never sent.
        if (isRenew) params.put("ishandle", "1");

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .requestPloCardInfo(paramsMapOut);
    }


    public Observable<ResBase> disableCard(PloCardInfo cardInfo) {
        TreeMap<String, String> params = BerthImageUrlBuilder.createParams();
        params.put("method", "disableCardById");
        params.put("service", "PloCard");

        // Every field below is copied from the PloCardInfo passed in, so cardInfo must be
        // non-null; the card's id is sent under cardid.
        params.put("cardid", cardInfo.getId());
        params.put("cardcode", cardInfo.getCardcode());//卡编号
        params.put("ploid", cardInfo.getPloid());
        params.put("cid", cardInfo.getCid());
        params.put("carnumber", cardInfo.getCarnumber());
        // updatetime is passed back unchanged from the card object.
        params.put("updatetime", cardInfo.getUpdatetime());

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(params);
        // The inherited apiService field is used here, while getCardInfo creates its service from
        // RetrofitClient.
        return apiService.requestResBase(paramsMapOut);
    }
}
