package com.lanlatro.epark.api;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 接口集合类
 */

public interface ApiService {

    /**
     * 通用接口
     */
    @GET("data")
    Observable<ResBase> getBase(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 意见反馈接口
     */
    @GET("data")
    Observable<ResFeedbackInfo> getFeedback(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 字符串列表
     */
    @GET("data")
    Observable<ResBaseList<String>> getStrings(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 广告信息
     */
    @GET("data")
    Observable<AdvertiseData> getAdvertise(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 发票详情
     */
    @GET("data")
    Observable<DetailInfo> getInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 查询欠费信息
     */
    @GET("data")
    Observable<ArrearsResultInfo> getArrears(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 卡信息列表
     */
    @GET("data")
    Observable<ResBaseList<CardInfo>> getCards(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 卡信息
     */
    @GET("data")
    Observable<CardInfo> getCard(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<MonthCardInvoiceList> getMonthCardInvoices(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<PloSearchInfo>> getPloSearch(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<ResBaseList<PloCardTypeInfo>> getPloCardTypes(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<ResBaseList<PloCardInfo>> getPloCards(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<PloCardInfo> getPloCard(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 卡类型
     */
    @GET("data")
    Observable<ResBaseList<CardTypeInfo>> getCardTypes(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 卡区段
     */
    @GET("data")
    Observable<ResBaseList<CardSectionInfo>> getCardSections(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 补缴优惠券信息
     */
    @GET("data")
    Observable<BackPayCouponEntity> getBackPayCoupon(@QueryMap(encoded = true) TreeMap<String, String> maps);
}
