package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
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
     * The WeChat app id of the last request, as the presenters set it; the pay callback screen
     * (WXPayEntryActivity) hands WeChat's answer to the API made with it.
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
     * Pays an order through the Alipay channel: Alipay's PayTask, off the main thread, with the
     * order string of the server's answer (url). Its answer ("9000": paid) comes back on the main
     * thread as the pay result broadcast, as WeChat's does.
     */
    public void pay(Activity activity, ResRechargeSubMoney bean) {
        new Thread(() -> {
            String status = new PayTask(activity).payV2(bean.url, true).get("resultStatus");
            Intent result = new Intent(ACTION_PAY_RESULT);
            result.putExtra(EXTRA_ERR_CODE, "9000".equals(status) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM);
            activity.runOnUiThread(() -> LocalBroadcastManager.getInstance(activity).sendBroadcast(result));
        }).start();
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
