/*
 * Paged list source for parking consultation entries; the page number and size handed to fetchList
 * go straight into the request.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：停车咨询-请求
 */
public class ConsultationApi extends BaseListPresenter {

    @Override
    public Observable<ResBaseList<ParkConsuInfo>> fetchList(PtrParamInfo mPtParamInfo, String cur_page, String num_each_page) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getParkingConsultation");
        // cur_page and num_each_page are sent under pageIndex and pageSize, and title is "0" for
        // every page.
        maps.put("pageIndex", cur_page);
        maps.put("pageSize", num_each_page);
        maps.put("title", "0");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getParkingConsultation(maps);
    }
}
