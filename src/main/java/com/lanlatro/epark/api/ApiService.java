/*
 * Declares a Retrofit interface in which every call except the upload is a GET to the same
 * relative path "data". All parameters travel in a query map, so the server action is chosen by
 * the map's contents rather than the URL, and the declared return type only tells Retrofit how to
 * deserialize the body. Maps are TreeMaps, so keys are sent in sorted order, giving the same query
 * string for the same parameters. With encoded set to true, Retrofit sends keys and values as
 * given without URL-encoding them, so callers must encode reserved characters themselves. Each
 * call returns an RxJava Observable, and the request runs only when it is subscribed.
 */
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
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.entity.ResViolationInfo;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

import java.util.TreeMap;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口集合类
 */

public interface ApiService {

    /**
     * 通用接口
     */
    @GET("data")
    Observable<ResBase> requestResBase(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 意见反馈接口
     */
    @GET("data")
    Observable<ResFeedbackInfo> getFeedback(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 意见反馈列表
     */
    @GET("data")
    Observable<ResBaseList<ResFeedbackInfo>> getFeedbackList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 我的折扣活动
     */
    @GET("data")
    Observable<ResDiscountDataEntity> getDiscount(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 车牌的违法/超时或欠费记录
     */
    @GET("data")
    Observable<ResBaseList<ResViolationInfo>> getViolationList(@QueryMap(encoded = true) TreeMap<String, String> maps);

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
    Observable<DetailInfo> loadInvoiceOrderDetail(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 查询欠费信息
     */
    @GET("data")
    Observable<ArrearsResultInfo> getArrears(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 卡信息列表
     */
    @GET("data")
    Observable<ResBaseList<CardInfo>> getMonthCardList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 卡信息
     */
    @GET("data")
    Observable<CardInfo> requestCardInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * The reply is parsed as a single MonthCardInvoiceList object rather than a ResBaseList
     * wrapper. Which orders come back depends only on the parameters in the map.
     */
    @GET("data")
    Observable<MonthCardInvoiceList> loadNoInvoiceCardOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 可开票订单(按月分组)
     */
    @GET("data")
    Observable<ResElectronicInvoiceList> loadInvoicingPlans(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 开票区域
     */
    @GET("data")
    Observable<ResBaseList<ResElectronicInvoiceEntity>> loadInvoiceCantons(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 申请开票
     */
    @GET("data")
    Observable<ResBase> applyInvoice(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 开票记录(按月分组)
     */
    @GET("data")
    Observable<ResBaseList<ResEleInvoiceRecordEntity>> loadInvoiceRecords(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 已申请发票的详情
     */
    @GET("data")
    Observable<ResInvoiceDetailEntity> loadInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * The body is parsed as a ResBaseList of PloSearchInfo, so the map must select a server action
     * whose reply has that list shape, or deserialization yields empty or mismatched fields.
     */
    @GET("data")
    Observable<ResBaseList<PloSearchInfo>> getPloList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Same GET "data" pattern, with the reply read as a ResBaseList of PloCardTypeInfo. Only the
     * map distinguishes it from getPloList and getPloCardList.
     */
    @GET("data")
    Observable<ResBaseList<PloCardTypeInfo>> getPloCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Returns a list wrapper of PloCardInfo, while requestPloCardInfo below returns one
     * PloCardInfo. The caller picks the method that matches the shape the chosen action returns.
     */
    @GET("data")
    Observable<ResBaseList<PloCardInfo>> getPloCardList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * A single PloCardInfo is deserialized directly from the body. The query map's parameters
     * decide which record the server returns.
     */
    @GET("data")
    Observable<PloCardInfo> requestPloCardInfo(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 卡类型
     */
    @GET("data")
    Observable<ResBaseList<CardTypeInfo>> getMonthCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 卡区段
     */
    @GET("data")
    Observable<ResBaseList<CardSectionInfo>> getCardSectionList(@QueryMap(encoded = true) TreeMap<String, String> maps);


    /**
     * 补缴优惠券信息
     */
    @GET("data")
    Observable<BackPayCouponEntity> getBackPayCoupon(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取用户当前的停车状态
     */
    @GET("data")
    Observable<ParkingOrderInfoModel> getParkStatus(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取路边停车订单
     */
    @GET("data")
    Observable<ParkingOrderInfoModel> getRoadParkingOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取停车场停车订单
     */
    @GET("data")
    Observable<ParkingLotOrderInfoModel> getParkingLotOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取充电订单
     */
    @GET("data")
    Observable<ChargingOrderInfo> getChargingOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 结束充电
     */
    @GET("data")
    Observable<ResBase> endChargingOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取欠费状态
     */
    @GET("data")
    Observable<ResBackRecord> getArrearsStatus(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 欠费明细
     */
    @GET("data")
    Observable<ResBackDetail> getArrearsDetail(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 钱包流水
     */
    @GET("data")
    Observable<ResRechargeRecord> getWalletWaterList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 缴费记录
     */
    @GET("data")
    Observable<ResContributeRecord> getPayRecord(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 城市列表
     */
    @GET("data")
    Observable<SelectCityEntity> getCityList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取充值及余额信息
     */
    @GET("data")
    Observable<ResLimitRecharge> getChargeAndBalanceInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 版本更新检查
     */
    @GET("data")
    Observable<ResAppUpdate> getAppVersion(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取用户基本信息
     */
    @GET("data")
    Observable<UserModel> getUserBaseInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取基本信息
     */
    @GET("data")
    Observable<BaseInfoModel> getBaseInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 验证手机号
     */
    @GET("data")
    Observable<CheckPhoneEntity> checkPhoneNum(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取验证码
     */
    @GET("data")
    Observable<GetSecurityCodeModel> getSecurityCode(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 验证验证码
     */
    @GET("data")
    Observable<ResBase> compareCode(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取协议地址
     */
    @GET("data")
    Observable<UserProtocolEntity> getAgreementAddress(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 登录
     */
    @GET("data")
    Observable<LoginRegisterInfo> login(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 注册
     */
    @GET("data")
    Observable<LoginRegisterInfo> register(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 重置密码
     */
    @GET("data")
    Observable<ResBase> resetPwd(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取停车须知
     */
    @GET("data")
    Observable<ResBaseList<ParkConsuInfo>> getParkingConsultation(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取已绑定车牌列表
     */
    @GET("data")
    Observable<BindCarModel> getBindedCarnumList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 创建支付订单
     */
    @GET("data")
    Observable<AppPayRequest> appPlaceOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 车牌号校验
     */
    @GET("data")
    Observable<ResCarVeri> isVeriCarnum(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 站点月卡列表
     */
    @GET("data")
    Observable<ResMonthCardList> getMonthCards(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 可办理月卡的站点
     */
    @GET("data")
    Observable<ResCardSectionModel> getAvailableStation(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 月卡收费信息
     */
    @GET("data")
    Observable<ResMonthCardInfo> getChargeInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 办理站点月卡
     */
    @GET("data")
    Observable<ResCardApplyResult> addMonthCard(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 取消绑定车牌
     */
    @GET("data")
    Observable<ResBase> unBindCarnum(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 车牌绑定
     */
    @GET("data")
    Observable<ResBase> bindCarnum(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 申请停车
     */
    @GET("data")
    Observable<ResPark> parkApply(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取自动缴费
     */
    @GET("data")
    Observable<ResAutoPay> getAutoDeduction(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 设置自动缴费
     */
    @GET("data")
    Observable<ResAutoPay> setAutoDeduction(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 促销弹窗
     */
    @GET("data")
    Observable<ResPromotionMultiEntity> getActShowList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 活动弹框页面点击告知后台
     */
    @GET("data")
    Observable<ResBase> popShow(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 促销分享
     */
    @GET("data")
    Observable<LoginRegisterInfo> addShareRecord(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 优惠券列表
     */
    @GET("data")
    Observable<ResCouponList> getCouponList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取待支付的订单详情
     */
    @GET("data")
    Observable<ScanDetailEntity> getOrderDetail(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取预约记录
     */
    @GET("data")
    Observable<ResReservedDetailInfo> getBookRecords(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取预约提示信息
     */
    @GET("data")
    Observable<ResReservedCancelInfo> getBookRecordForHint(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 可预约路段
     */
    @GET("data")
    Observable<ResBaseList<ResReservedStopInfo>> getBookSections(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 预约申请信息
     */
    @GET("data")
    Observable<ResReservedApplyInfo> getBookApplyInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 每天可预约次数
     */
    @GET("data")
    Observable<ResReservedCheckInfo> checkBerthBook(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 预约车位
     */
    @GET("data")
    Observable<ResReservedApplyResultInfo> applyBerthBook(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取服务商列表
     */
    @GET("data")
    Observable<ResCarLifeDetailtInfo> getProviderList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 服务商分类
     */
    @GET("data")
    Observable<ResCarLifeListInfo> getProviderTypeList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 查询附近停车场
     */
    @GET("data")
    Observable<NearInfoData> getParkingLocation(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 停车场（路段）详情
     */
    @GET("data")
    Observable<ParkInfoModel> getParkInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 充电站详情
     */
    @GET("data")
    Observable<ChargeBerthData> getChargeStationInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 扫描查询充电桩
     */
    @GET("data")
    Observable<ResChargePileInfo> chargePile(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取系统参数列表
     */
    @GET("data")
    Observable<ResBaseList<ResParameterInfo>> getParameterList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 获取图片
     */
    @GET("data")
    Observable<PhotoInfo> getPhotoList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 选择停车卡
     */
    @GET("data")
    Observable<CardListEntity<CardEntity>> choiceCard(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 预付费计算
     */
    @GET("data")
    Observable<PrepaymentEntity> prepaymentCalculation(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 充值、缴费下单
     */
    @GET("data")
    Observable<ResRechargeSubMoney> recharge(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 欠费账单缴费
     */
    @GET("data")
    Observable<ResBase> arrearsPay(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 泊位当前状态
     */
    @GET("data")
    Observable<ResPark> getBerthNowStatus(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 预付费停车金额
     */
    @GET("data")
    Observable<ResParkPrice> prepaidParkTime(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 订单续费
     */
    @GET("data")
    Observable<ResPark> parkRenew(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 停车预付费缴费
     */
    @GET("data")
    Observable<ResRechargeSubMoney> prepaymentParkingPay(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 订单缴费（按method区分订单、免费订单、月卡）
     */
    @GET("data")
    Observable<ResRechargeSubMoney> payOrder(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 按车牌查询未支付订单
     */
    @GET("data")
    Observable<ResBaseList<ResOrderInfo>> getUnpayOrdersByCarPlate(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 代缴订单
     */
    @GET("data")
    Observable<ResBaseList<StopRecodeInfoNew>> getSubstituteOrders(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 广告图
     */
    @GET("data")
    Observable<ResBaseList<JZImageEntity>> getImages(@QueryMap(encoded = true) TreeMap<String, String> maps);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<ResBase> uploadFile(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> maps, @Part MultipartBody.Part file);
}
