/*
 * Four signed reservation requests: the sections open to reservation, the apply information of one
 * section, the daily reservation count for a berth, and the reservation itself. Each starts from
 * the login parameters, adds its method name and arguments, signs the map and calls apiService.
 * Unlike the other request classes of this package, it extends ParkingApiService rather than
 * BaseRequest.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：车位预约-请求
 */
public class ReserveApi extends ParkingApiService {

    /**
     * 可预约路段
     */
    public Observable<ResBaseList<ResReservedStopInfo>> getReservedSections() {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getBookSectionList");
        return apiService.getBookSections(RequestParams.signParams(path));
    }

    /**
     * 预约申请信息
     */
    public Observable<ResReservedApplyInfo> getApplyInfo(String sectionid) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getBookApplyInfo");
        // sectionid is put as given, while the arguments of the calls below pass through
        // RequestParams.safeString first.
        path.put("sectionid", sectionid);
        return apiService.getBookApplyInfo(RequestParams.signParams(path));
    }

    /**
     * 每天可预约次数
     */
    public Observable<ResReservedCheckInfo> checkReserve(String placeId) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "checkBerthBook");
        // The caller's placeId is sent under the key berthcode.
        path.put("berthcode", RequestParams.safeString(placeId));
        return apiService.checkBerthBook(RequestParams.signParams(path));
    }

    /**
     * 预约车位
     */
    public Observable<ResReservedApplyResultInfo> applyReserve(String placeId, String carNo, String timeRange) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "applyBerthBook");
        path.put("berthcode", RequestParams.safeString(placeId));
        // The plate goes as carnumber and the chosen duration as booktime, next to the berth code,
        // all three through safeString.
        path.put("carnumber", RequestParams.safeString(carNo));
        path.put("booktime", RequestParams.safeString(timeRange));
        return apiService.applyBerthBook(RequestParams.signParams(path));
    }
}
