/*
 * Feeds the list presenter base one page of the user's feedback, sending the paging values it is
 * handed in a signed getComplaintList request.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * The user's past feedback, newest first, page by page.
 */
public class FeedbackHistoryModel extends BaseListPresenter<ResFeedbackInfo> {

    /**
     * pageIndex and pageSize come from the base class as strings and are passed through unchanged;
     * params is not used here.
     */
    @Override
    public Observable<ResBaseList<ResFeedbackInfo>> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getComplaintList");
        path.put("pageIndex", pageIndex);
        path.put("pageSize", pageSize);
        return apiService.getFeedbackList(RequestParams.signParams(path));
    }
}
