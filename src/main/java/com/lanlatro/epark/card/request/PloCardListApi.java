/*
 * Loads car-park cards page by page for the shared list presenter: fetchList sends method
 * getCardList with service PloCard and the paging keys, converts the map with buildParams, and
 * returns the getPloCardList observable of PloCardInfo items.
 */
package com.lanlatro.epark.card.request;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

public class PloCardListApi extends BaseListPresenter{

    /**
     * 获取 月卡(会员卡)列表
     */
    @Override
    public Observable<ResBaseList<PloCardInfo>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> paramsMapIn = BerthImageUrlBuilder.createParams();
        paramsMapIn.put("method", "getCardList");
        paramsMapIn.put("service", "PloCard");
        // isPage is fixed at 1; pageIndex and pageSize come straight from the presenter as
        // strings.
        paramsMapIn.put("isPage","1");
        paramsMapIn.put("pageIndex", pageIndex);
        paramsMapIn.put("pageSize", pageSize);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(paramsMapIn);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getPloCardList(paramsMapOut);
    }

}
