/*
 * Fetches the list of card sections through the shared list-presenter hook: fetchList builds a
 * createParams map whose method value is getAreainfoByComid, passes it through
 * BerthImageUrlBuilder.buildParams, and returns the getCardSectionList observable from a service
 * created against ServerConfig.BASE_URL.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

public class AreaInfoApi extends BaseListPresenter{


    @Override
    public Observable<ResBaseList<CardSectionInfo>> fetchList(PtrParamInfo params,String pageIndex, String pageSize) {
        TreeMap<String, String> paramsMapIn = BerthImageUrlBuilder.createParams();
        paramsMapIn.put("method", "getAreainfoByComid");

        // Only the map returned by buildParams is sent; the map built above is its input.
        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(paramsMapIn);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getCardSectionList(paramsMapOut);
    }
}
