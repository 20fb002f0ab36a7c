package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description：唤起微信支付
 * <p>
 * Hands the PayReq to the WeChat app through the open SDK. The result comes back as a broadcast
 * that WxPayReceiver handles; nothing here marks a payment paid.
 */
public class WxPayApi {

    private final Activity activity;

    public WxPayApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return false when the request could not be handed to WeChat
     */
    public boolean sendReq(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        if (!TextUtils.isEmpty(req.appId)) {
            api.registerApp(req.appId);
        }
        return api.sendReq(req);
    }
}
