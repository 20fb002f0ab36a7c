/*
 * Builds the parameter map for one arrears record's detail request and hands it to the shared
 * service, returning an RxJava Observable of ResBackDetail.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：欠费明细-请求
 */
public class ArrearsDetailApi extends BaseRequest {

    public Observable<ResBackDetail> fetchArrearsDetail(String id) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getArrearsDetail");
        // The caller's id is sent under the key arrearid; buildParams is the last step, and the
        // map it returns is what reaches getArrearsDetail.
        maps.put("arrearid", id);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getArrearsDetail(maps);
    }
}
