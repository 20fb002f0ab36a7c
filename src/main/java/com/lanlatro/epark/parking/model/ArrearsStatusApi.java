/*
 * Paged list source for arrears status. Each fetchList call builds a getArrearsStatus parameter
 * map that carries the flag fixed at construction, and returns the service Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：欠费状态-请求
 */
public class ArrearsStatusApi extends BaseListPresenter {

    /**
     * Set once in the constructor and sent as islist on every request, so a given instance always
     * asks for the same kind of list.
     */
    private String listFlag;

    public ArrearsStatusApi(final String listFlag) {
        this.listFlag = listFlag;
    }

    @Override
    public Observable<ResBackRecord> fetchList(PtrParamInfo mPtParamInfo, String pageIndex, String pageSize) {
        // 欠费
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getArrearsStatus");
        maps.put("islist", listFlag);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getArrearsStatus(maps);
    }
}
