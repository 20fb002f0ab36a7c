/*
 * Payment requests: wallet recharge, arrears payment, order renewal, prepaid parking, paying a
 * running order, free-order settlement, and month-card purchase or upgrade. Every method starts
 * from createPayParams rather than createParams, puts a method key and its fields, and may add a
 * company id through putComid. It finishes with buildParams, whose returned map is what the
 * apiService call receives. Several methods send different method values to the same payOrder
 * endpoint, and optional fields such as channel, sub_type and couponno are added only when
 * present.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：支付-请求
 */
public class PayApi extends BaseRequest {

    public final String valueOne = "1";
    public final String valueTwo = "2";

    //充值
    public Observable<ResRechargeSubMoney> recharge(ParamPayModel model, String rechargetype) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "recharge");
        // model must be non-null; channel is put only when non-null, so a null channel leaves the
        // key absent instead of mapping it to null.
        if (null != model.channel) {
            maps.put("channel", model.channel);
        }
        // rechargemoney and issubstitute are put unconditionally; a TreeMap accepts null values,
        // so a null here is still stored under its key.
        maps.put("rechargemoney", model.rechargemoney);
        maps.put("issubstitute", model.issubstitute);

        // rechargetype is sent only together with rechargeid, and only when arrearid is non-empty.
        // With arrearid null or "", neither key is sent, whatever rechargetype holds.
        if (!TextUtils.isEmpty(model.arrearid)) {
            maps.put("rechargetype", rechargetype);
            maps.put("rechargeid", model.arrearid);
        }
        if (!TextUtils.isEmpty(model.couponno)) {
            maps.put("couponno", model.couponno);
        }
        // multiPayInfo is optional on this path; sub_type is added only when both it and its
        // sub_type are non-null.
        if (model.multiPayInfo != null && null != model.multiPayInfo.sub_type) {
            maps.put("sub_type", model.multiPayInfo.sub_type);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.recharge(maps);
    }

    //欠费账单缴费
    public Observable<ResBase> payArrears(ParamPayModel model) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "arrearsPay");
        // The model's arrears id is sent as orderid, and couponno follows the same non-empty rule
        // as in recharge.
        maps.put("orderid", model.arrearid);
        maps.put("issubstitute", model.issubstitute);
        if (!TextUtils.isEmpty(model.couponno)) {
            maps.put("couponno", model.couponno);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.arrearsPay(maps);
    }

    //订单续费
    public Observable<ResPark> renewPark(String berthCode, String applyduration, String key) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "parkRenew");
        maps.put("berthcode", berthCode);
        maps.put("applyduration", applyduration);
        // applyduration is passed through as given; the key goes in through putComid after the
        // other fields and before buildParams.
        maps = BerthImageUrlBuilder.putComid(maps, key);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.parkRenew(maps);
    }

    //停车缴费
    public Observable<ResRechargeSubMoney> payParkingPrepaid(String berthCode, String timeInterval, String parkType, String fee, String applyType, String key, String couponno, BindCarInfo car, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "prepaymentParkingPay");
        maps.put("berthcode", berthCode);
        maps.put("applyduration", timeInterval);
        // parkType is sent as vehicletype and timeInterval as applyduration; fee and applyType go
        // in unencoded.
        maps.put("vehicletype", parkType);
        maps.put("price", fee);
        maps.put("applytype", applyType);
        // multiPayInfo must be non-null because paytype is read unconditionally; channel and
        // sub_type are then optional.
        maps.put("paytype", multiPayInfo.paytype);
        if (null != multiPayInfo.channel) {
            maps.put("channel", multiPayInfo.channel);
        }
        if (null != multiPayInfo.sub_type) {
            maps.put("sub_type", multiPayInfo.sub_type);
        }
        if (!TextUtils.isEmpty(couponno)) {
            maps.put("couponno", couponno);
        }
        if (car != null){
            String carNumber = car.getCarnumber();
            if (carNumber != null){
                // Here the plate is sent as carplate, while BerthApi.fetchPrepaidParkTime sends
                // the same BindCarInfo number as carnumber.
                maps.put("carplate", carNumber);
            }
        }
        // comid comes from key through putComid, and its returned map replaces maps before
        // buildParams.
        maps = BerthImageUrlBuilder.putComid(maps, key);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.prepaymentParkingPay(maps);
    }

    //订单缴费
    public Observable<ResRechargeSubMoney> payOrderUnderway(String orderid, String key, String substitutedescribe,
                                                            String issubstitute, String ordermebid, String price, String orderno,
                                                            String lat, String lon, String applyprice, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "payOrderUnderway");
        maps.put("orderid", orderid);
        // issubstitute is encoded and sent only when non-empty. ordermebid and applyprice are
        // always encoded and sent, while orderid goes in as given.
        if (!TextUtils.isEmpty(issubstitute)) {
            maps.put("issubstitute", BerthImageUrlBuilder.encode(issubstitute));
        }
        maps.put("ordermebid", BerthImageUrlBuilder.encode(ordermebid));
        maps.put("applyprice", BerthImageUrlBuilder.encode(applyprice));
        // paytype from multiPayInfo is required, and channel and sub_type are optional as in the
        // other pay calls.
        maps.put("paytype", multiPayInfo.paytype);
        if (null != multiPayInfo.channel) {
            maps.put("channel", multiPayInfo.channel);
        }
        if (null != multiPayInfo.sub_type) {
            maps.put("sub_type", multiPayInfo.sub_type);
        }
        maps = BerthImageUrlBuilder.putComid(maps, key);
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }

    //免费订单缴费
    public Observable<ResRechargeSubMoney> payFreeParking(ResOrderInfo orderInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "parkFreePay");
        // orderid and comid are both taken from the order and run through encode; comid then goes
        // in through putComid as the key.
        maps.put("orderid", BerthImageUrlBuilder.encode(orderInfo.orderid));
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            maps.put("couponno", orderInfo.couponno);
        }
        maps = BerthImageUrlBuilder.putComid(maps, BerthImageUrlBuilder.encode(orderInfo.comid));
        maps = BerthImageUrlBuilder.buildParams(maps);
        // payFreeParking, payPrepaidFreeParking and both month-card methods also post to payOrder;
        // only the parameters, chiefly method, tell the requests apart.
        return apiService.payOrder(maps);
    }

    //免费预付费缴费
    public Observable<ResRechargeSubMoney> payPrepaidFreeParking(ResOrderInfo orderInfo, String price, MultiPayInfo payInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "prepaymentparkFreePay");
        maps.put("orderid", BerthImageUrlBuilder.encode(orderInfo.orderid));
        // putComid runs here, before the remaining puts; buildParams still comes last, so the map
        // it receives holds the later keys too.
        maps = BerthImageUrlBuilder.putComid(maps, BerthImageUrlBuilder.encode(orderInfo.comid));
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            maps.put("couponno", orderInfo.couponno);
        }

        maps.put("paytype", payInfo.paytype);
        if (null != payInfo.channel) {
            maps.put("channel", payInfo.channel);
        }
        if (null != payInfo.sub_type) {
            maps.put("sub_type", payInfo.sub_type);
        }

        // price is encoded before it is put, while couponno from the order is sent as is and only
        // when non-empty.
        maps.put("price", BerthImageUrlBuilder.encode(price));
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }

    /**
     * 月卡缴费
     *
     * @param monthCardId
     * @param shouldPay
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> payXaMonthCard(String monthCardId, String shouldPay, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        // Adds module and service keys beside method, which the other pay calls in this class do
        // not put.
        maps.put("module", "xianapp");
        maps.put("service", "XaAppCard");
        maps.put("method", "payXaMonthCardOrder");
        // monthCardId and shouldPay are encoded; paytype is required, and channel and sub_type are
        // optional.
        maps.put("monthcardid", BerthImageUrlBuilder.encode(monthCardId));
        maps.put("shouldpay", BerthImageUrlBuilder.encode(shouldPay));
        maps.put("paytype", multiPayInfo.paytype);
        if (null != multiPayInfo.channel) {
            maps.put("channel", multiPayInfo.channel);
        }
        if (null != multiPayInfo.sub_type) {
            maps.put("sub_type", multiPayInfo.sub_type);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }

    /**
     * 支付升级
     *
     * @param monthcardid
     * @param orderid
     * @param cardtypeid
     * @param sectionid
     * @param shouldpay
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> payPlusXaMonthCard(String monthcardid, String orderid, String cardtypeid, String sectionid, String shouldpay, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("module", "xianapp");
        maps.put("service", "XaAppCard");
        maps.put("method", "payPlusXaMonthCardOrder");
        // Every id and the amount are encoded before being put, and neither month-card call adds a
        // comid.
        maps.put("shouldpay", BerthImageUrlBuilder.encode(shouldpay));
        maps.put("monthcardid", BerthImageUrlBuilder.encode(monthcardid));
        maps.put("orderid", BerthImageUrlBuilder.encode(orderid));
        maps.put("cardtypeid", BerthImageUrlBuilder.encode(cardtypeid));
        maps.put("sectionid", BerthImageUrlBuilder.encode(sectionid));
        maps.put("paytype", multiPayInfo.paytype);
        if (null != multiPayInfo.channel) {
            maps.put("channel", multiPayInfo.channel);
        }
        if (null != multiPayInfo.sub_type) {
            maps.put("sub_type", multiPayInfo.sub_type);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }
}
