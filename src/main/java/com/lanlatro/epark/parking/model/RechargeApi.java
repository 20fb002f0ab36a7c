/*
 * Two signed top-up requests. Each starts from the login parameters and adds a method name. The
 * signed map then goes to apiService as headers, and the call comes back as an Observable. The
 * amount list is asked for by the "rechargemoney" parameter type; the order carries the channel,
 * the amount, the substitute flag and an optional sub-type.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description：充值-请求
 */
public class RechargeApi extends BaseRequest {

    /**
     * The system parameter type that lists the top-up amounts offered on the recharge screen.
     */
    public static final String PARATYPE_RECHARGE = "rechargemoney";

    /**
     * 充值金额选项
     */
    public Observable<ResBaseList<ResParameterInfo>> getRechargeParams() {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "getParameterList");
        path.put("service", "Provider");
        path.put("paratype", PARATYPE_RECHARGE);
        // The signed map, not path itself, is what the service receives as headers.
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.getParameterList(headers);
    }

    /**
     * 充值下单; the answer carries the channel's pay parameters
     */
    public Observable<ResRechargeSubMoney> submitRecharge(ParamPayModel model) {
        TreeMap<String, String> path = RequestParams.getLoginParams();
        path.put("method", "recharge");
        // A null channel leaves the key out, so the request then carries no channel at all.
        if (model.channel != null) {
            path.put("channel", model.channel);
        }
        // The amount and the substitute flag are put without any check, even when they are null.
        path.put("rechargemoney", model.rechargemoney);
        path.put("issubstitute", model.issubstitute);
        // sub_type is sent only when a multi-pay info exists and its sub_type is neither null nor
        // empty, since TextUtils.isEmpty treats the two alike.
        if (model.multiPayInfo != null && !TextUtils.isEmpty(model.multiPayInfo.sub_type)) {
            path.put("sub_type", model.multiPayInfo.sub_type);
        }
        TreeMap<String, String> headers = RequestParams.signParams(path);

        return apiService.recharge(headers);
    }
}
