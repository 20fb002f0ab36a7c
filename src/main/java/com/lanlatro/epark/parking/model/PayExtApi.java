/*
 * Extends PayApi with ticket purchase, online arrears payment and two month-card payments. Ticket
 * and arrears requests go to the recharge endpoint and the month cards go to payOrder. Each is
 * built from createPayParams and finished by buildParams.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：支付-请求
 */
public class PayExtApi extends PayApi {

    //支付卷点击购买
    public Observable<ResRechargeSubMoney> payTicket(MultiPayInfo multiPayInfo, String ploid, String ticketid, String merchantid, String buynum) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        // module app and service Std are sent with the method; ploid, ticketid, merchantid and
        // buynum go in as passed, with no encode.
        maps.put("method", "payTicketOrder");
        maps.put("module", "app");
        maps.put("service", "Std");
        maps.put("ploid", ploid);
        maps.put("ticketid", ticketid);
        maps.put("merchantid", merchantid);
        maps.put("buynum", buynum);
        // channel is sent only when non-null, as in the other pay requests.
        if (null != multiPayInfo.channel) {
            maps.put("channel", multiPayInfo.channel);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.recharge(maps);
    }

    //欠费线上缴费
    public Observable<ResRechargeSubMoney> payArrearOnline(ParamPayModel model, String orderId) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        // The order id comes from the argument, not from model.arrearid, and the model's
        // rechargemoney is sent as total_fee.
        maps.put("method", "payArrearOrderOnline");
        maps.put("orderid", orderId);
        if (null != model.channel) {
            maps.put("channel", model.channel);
        }
        maps.put("total_fee", model.rechargemoney);
        maps.put("issubstitute", model.issubstitute);
        if (!TextUtils.isEmpty(model.couponno)) {
            maps.put("couponno", model.couponno);
        }
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.recharge(maps);
    }

    public Observable<ResRechargeSubMoney> payMonthCard(CardInfo cardInfo, String price, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "payMonthCardOnline");
        maps.put("monthcardid", BerthImageUrlBuilder.encode(cardInfo.getId()));
        maps.put("applyprice", BerthImageUrlBuilder.encode(price));
        // multiPayInfo.paytype must be non-null, and it selects channel: "1" gives "0", "3" gives
        // "3", "4" gives "1", and any other value puts no channel.
        if (multiPayInfo.paytype.equals("1")) {
            maps.put("channel", "0");
        } else if (multiPayInfo.paytype.equals("3")) {
            maps.put("channel", "3");
        } else if (multiPayInfo.paytype.equals("4")) {
            maps.put("channel", "1");
        }
        // The paytype that is sent comes from the card, not from multiPayInfo: "2" when canRenew()
        // is true, else "1". For example, paytype "4" on a renewable card sends channel "1",
        // paytype "2" and businessType "1".
        maps.put("paytype", cardInfo.canRenew() ? "2" : "1");
        maps.put("businessType", "1");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }

    public Observable<ResRechargeSubMoney> payPloMonthCard(PloCardInfo cardInfo, String price, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> maps = BerthImageUrlBuilder.createPayParams();
        maps.put("method", "payMonthCardOnline");
        // Same request as payMonthCard, but with service PloCard, businessType "2" and the card id
        // taken from PloCardInfo.
        maps.put("service", "PloCard");
        maps.put("monthcardid", BerthImageUrlBuilder.encode(cardInfo.getId()));
        maps.put("applyprice", BerthImageUrlBuilder.encode(price));
        if (multiPayInfo.paytype.equals("1")) {
            maps.put("channel", "0");
        } else if (multiPayInfo.paytype.equals("3")) {
            maps.put("channel", "3");
        } else if (multiPayInfo.paytype.equals("4")) {
            maps.put("channel", "1");
        }
        maps.put("paytype", cardInfo.canRenew() ? "2" : "1");
        maps.put("businessType", "2");
        maps = BerthImageUrlBuilder.buildParams(maps);
        return apiService.payOrder(maps);
    }
}
