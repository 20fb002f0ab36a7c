package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Description：接收支付结果的广播
 * <p>
 * The pay result arrives as a local broadcast {@link #ACTION_PAY_RESULT} whose {@link #EXTRA_ERR_CODE}
 * is the WeChat {@link BaseResp#errCode}: only {@link BaseResp.ErrCode#ERR_OK} counts as paid, and a
 * missing code counts as failed.
 */
public class WxPayReceiver extends BroadcastReceiver {

    public static final String ACTION_PAY_RESULT = "com.lanlatro.epark.wxapi.ACTION_PAY_RESULT";
    public static final String EXTRA_ERR_CODE = "errCode";

    /**
     * The WeChat app id of the last request, as the presenters set it. Nothing reads it yet: it is
     * kept for the pay callback screen, which is not in the build yet.
     */
    public static String appId;

    private boolean autoFinish = true;
    private Activity activity;
    private WxPayListener listener;

    public interface WxPayListener {
        void onPaySuccess();

        void onPayFail();
    }

    /**
     * When on (the default), the registering activity is finished after a successful payment.
     */
    public WxPayReceiver setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
        return this;
    }

    public void register(Activity activity, WxPayListener listener) {
        this.activity = activity;
        this.listener = listener;
        LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter(ACTION_PAY_RESULT));
    }

    public void unregister(Activity activity) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        this.listener = null;
    }

    /**
     * Pays an order through the Alipay channel. No Alipay SDK is in the app, so the payment
     * cannot be made and the result is answered unpaid.
     */
    public void pay(Activity activity, ResRechargeSubMoney bean) {
        Intent result = new Intent(ACTION_PAY_RESULT);
        result.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess();
            if (autoFinish && activity != null) {
                activity.finish();
            }
        } else {
            listener.onPayFail();
        }
    }
}
