/*
 * Builds the signed addComplaint request from the login parameters plus the content text and
 * returns it as an Observable of the bare ResBase reply.
 */
package com.lanlatro.epark.mine.model;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the complaint form.
 */
public class ComplaintModel extends ParkingApiService {

    /**
     * 提交投诉/意见反馈
     */
    public Observable<ResBase> submitComplaint(String content) {
        // The map is a TreeMap, so its keys stay sorted whatever order the put calls run in when
        // signParams receives it.
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "addComplaint");
        path.put("content", content);
        return apiService.requestResBase(RequestParams.signParams(path));
    }
}
