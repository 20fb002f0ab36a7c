/*
 * Searches car parks by name around the location that NearInfo holds, for the list presenter.
 * fetchList combines the PloCard service keys, a fixed radius, the current coordinates, the
 * keyword and the paging keys into one map, converts it with buildParams and returns the
 * getPloList observable of PloSearchInfo items.
 */
package com.lanlatro.epark.card.request;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;

import java.util.TreeMap;

import rx.Observable;

/**
 * Desc: 查询PloList
 */
public class PloSearchApi  extends BaseListPresenter {


    /**
     * @param params keyword 为停车场名字
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public Observable<ResBaseList<PloSearchInfo>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {

        TreeMap<String, String> paramsMapIn = BerthImageUrlBuilder.createParams();
        paramsMapIn.put("method", "getPloList");
        paramsMapIn.put("service", "PloCard");
        paramsMapIn.put("ispcard", "0");

        //分页+条件通用
        int radius = 3000000;// 查询半径
        // The radius is a constant and is sent as the text "3000000".
        paramsMapIn.put("radius", String.valueOf(radius));
        // Each coordinate is sent as Double.toString text.
        LatLng mlatlng = NearInfo.getLocationData();
        // getLocationData must not return null, or reading longitude throws; a tiny value such as
        // 0.0005 would be sent in exponent form, "5.0E-4".
        paramsMapIn.put("longitude", Double.toString(mlatlng.longitude));
        paramsMapIn.put("latitude", Double.toString(mlatlng.latitude));

        // params must be non-null; a null keyword is still stored, since TreeMap accepts null
        // values.
        paramsMapIn.put("keyword", params.keyword);

        //分页
        paramsMapIn.put("isPage", "1");//分页标识
        paramsMapIn.put("pageIndex", pageIndex);
        paramsMapIn.put("pageSize", pageSize);

        TreeMap<String, String> paramsMapOut = BerthImageUrlBuilder.buildParams(paramsMapIn);

        return RetrofitClient.getInstance()
                .createService(ApiService.class, ServerConfig.BASE_URL)
                .getPloList(paramsMapOut);
    }
}
