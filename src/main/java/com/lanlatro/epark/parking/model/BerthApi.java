/*
 * Berth requests: the list of bound cars, a berth's current status, and the price quote for a
 * prepaid parking time. Each method fills a TreeMap from createParams with a method key and its
 * fields, then passes it through buildParams as the last step. It returns the matching apiService
 * Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：泊位-请求
 */
public class BerthApi extends BaseRequest {

    public Observable<BindCarModel> fetchBindedCars() {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getBindedCarnumList");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getBindedCarnumList(maps);
    }

    /**
     * 查泊位状态
     */
    public Observable<ResPark> fetchBerthStatus(String code) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "getBerthNowStatus");
        maps.put("berthcode", code);
        // comid is a fixed literal here, while fetchPrepaidParkTime derives it from a caller key
        // through putComid.
        maps.put("comid", "200000069");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.getBerthNowStatus(maps);
    }

    /**
     * 预付费计时——-获取订单金额
     * method = prepaidParkTime
     * berthcode 泊位号
     * parktime 预付时间
     * vehicletype 车型
     * carnumber 车牌号
     */
    public Observable<ResParkPrice> fetchPrepaidParkTime(String berthCode, int time,String orderId,String vehicletype,String key, BindCarInfo car) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createParams();
        maps.put("method", "prepaidParkTime");
        maps.put("berthcode", berthCode);
        // time is sent as its decimal string, so 30 becomes "30".
        maps.put("parktime", String.valueOf(time));
        maps.put("orderid",orderId);
        maps.put("vehicletype",vehicletype);
        // carnumber is added only when both car and its number are non-null; otherwise the quote
        // is requested without a plate.
        if (car != null){
            String carNumber = car.getCarnumber();
            if (carNumber != null){
                maps.put("carnumber", carNumber);
            }
        }
        // putComid runs after the other fields and before buildParams, and its returned map
        // replaces maps.
        maps = BerthImageUrlBuilder.putComid(maps, key);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.prepaidParkTime(maps);
    }
}
