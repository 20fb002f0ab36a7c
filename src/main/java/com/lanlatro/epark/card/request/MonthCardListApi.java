/*
 * Loads month cards page by page for the shared list presenter: fetchList adds the method value
 * getMonthCardListByMebid and the paging keys to a createParams map, converts it with buildParams
 * and returns the getMonthCardList observable.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardListApi extends BaseListPresenter{

    /**
     * 获取 月卡(会员卡)列表
     */
    @Override
    public Observable<ResBaseList<CardInfo>> fetchList(PtrParamInfo params,String pageIndex, String pageSize) {

        TreeMap<String, String> paramsMapIn = BerthImageUrlBuilder.createParams();
        paramsMapIn.put("method", "getMonthCardListByMebid");
        // isPage is the paging flag; pageIndex and pageSize are forwarded unchanged as the strings
        // the presenter gives.
        paramsMapIn.put("isPage","1");
        paramsMapIn.put("pageIndex", pageIndex);
        paramsMapIn.put("pageSize", pageSize);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(paramsMapIn);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getMonthCardList(paramsMapOut);
    }


}
