/*
 * Lists car-park sections page by page for the shared list presenter, optionally filtered by
 * cantonid. fetchList sends method getSectionListByCantonid with the paging keys, converts the map
 * with buildParams and returns the getCardSectionList observable, the same endpoint AreaInfoApi
 * calls.
 */
package com.lanlatro.epark.card.request;

import android.text.TextUtils;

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

public class SectionListApi extends BaseListPresenter{


    /**
     * @param params 可带 cantonid 作为筛选条件
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public Observable<ResBaseList<CardSectionInfo>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> paramsMapIn = BerthImageUrlBuilder.createParams();
        paramsMapIn.put("method", "getSectionListByCantonid");
        paramsMapIn.put("isPage", "1");
        paramsMapIn.put("pageIndex", pageIndex);
        paramsMapIn.put("pageSize", pageSize);

        // TextUtils.isEmpty is true for both null and "", so either leaves the cantonid key out of
        // the request, while "12" would be sent as is; params itself must be non-null.
        if (!TextUtils.isEmpty(params.cantonid)) {
            paramsMapIn.put("cantonid", params.cantonid);
        }

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(paramsMapIn);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getCardSectionList(paramsMapOut);
    }
}
