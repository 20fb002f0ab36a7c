/*
 * Builds the signed getComplaintDetail request for one feedback id on top of the login parameters.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the feedback details.
 */
public class FeedbackDetailsModel extends ParkingApiService {

    /**
     * 意见反馈详情
     */
    public Observable<ResFeedbackInfo> fetchDetails(String id) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getComplaintDetail");
        // The id is put as given; a null id goes into the TreeMap as a null value.
        path.put("id", id);
        return apiService.getFeedback(RequestParams.signParams(path));
    }
}
