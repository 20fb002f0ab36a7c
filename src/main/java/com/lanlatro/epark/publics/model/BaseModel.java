package com.lanlatro.epark.publics.model;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.api.ParkingApiService;

import rx.Observable;

/**
 * 公共请求 (the requests every presenter may make, under the names the presenters call)
 */
public class BaseModel extends ParkingApiService {

    /**
     * 充值限额与余额
     */
    public Observable<ResLimitRecharge> getRechargeLimit() {
        return fetchChargeAndBalance();
    }

    /**
     * 活动弹窗已展示
     */
    public Observable<ResBase> reportPromotion(String showid) {
        return popShow(showid);
    }

    /**
     * 当前的车位预约
     */
    public Observable<ResReservedDetailInfo> getReservedDetail(String bookrecordid) {
        return fetchBookRecords(bookrecordid);
    }
}
