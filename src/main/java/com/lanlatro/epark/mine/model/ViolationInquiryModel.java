/*
 * Pages through either the violation or the arrears records of a plate: the flag fixed at
 * construction picks the server method, and each fetchList call signs the plate and paging values
 * with the login parameters.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResViolationInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * The violations and overtime records, or the arrears, of the plate params.carPlate, page by page.
 */
public class ViolationInquiryModel extends BaseListPresenter<ResViolationInfo> {
    /**
     * Final, so one instance always queries the same kind of record; showing both kinds takes two
     * models.
     */
    private final boolean isArrears;

    public ViolationInquiryModel(boolean isArrears) {
        this.isArrears = isArrears;
    }

    @Override
    public Observable<ResBaseList<ResViolationInfo>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        // true gives getArrearsByCarnum, false gives getViolationByCarnum; both go through the
        // same getViolationList call.
        path.put("method", isArrears ? "getArrearsByCarnum" : "getViolationByCarnum");
        // params.carPlate is read on every page request, so the plate must be set before loading.
        path.put("carnum", params.carPlate);
        path.put("pageIndex", pageIndex);
        path.put("pageSize", pageSize);
        return apiService.getViolationList(RequestParams.signParams(path));
    }
}
