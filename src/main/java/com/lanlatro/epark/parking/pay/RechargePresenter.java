/*
 * Validates a recharge amount, submits it and carries the reply into the WeChat Pay SDK, then
 * reacts to the payment result broadcast. The limits maxPrice and minPrice start at 5000 and 0,
 * loadRechargeLimit can replace them, and recharge checks amounts against them before calling the
 * model. A successful submit is stored in rechargeResult and, depending on its channel, either
 * handed to the WxPayReceiver or turned into a PayReq sent through WxPayApi. The receiver,
 * registered once with a WxPayCallback, later reports success or failure; the success path reads
 * rechargeResult to open the result page, and onDestroy unregisters the receiver.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.contract.RechargeContract;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.model.RechargeApi;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.ApiSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.wxapi.WxPayApi;
import com.lanlatro.epark.wxapi.WxPayReceiver;
import com.tencent.mm.opensdk.modelpay.PayReq;

import cache.rx.store.local.RxCache;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView, RechargeApi> {

    // 微信支付管理器
    private WxPayApi payHelper;
    /**
     * Created and registered lazily by getWxPayManager; non-null means a registration was made,
     * which onDestroy then undoes.
     */
    private WxPayReceiver wxPayManager;

    /**
     * Replaced only by non-negative values from loadRechargeLimit; a value of 0 turns the upper
     * check in recharge off.
     */
    public double maxPrice = 5000;// 充值最大值
    public double minPrice = 0;// 充值最小值

    /**
     * The last submit reply, set in handlePayResult and read by getRechargeId when payment
     * succeeds; it stays null until a submit succeeds.
     */
    public ResRechargeSubMoney rechargeResult;

    public RechargePresenter(Activity activity, RechargeContract.RechargeView view, RechargeApi model) {
        super(activity, view, model);
        // Only a RechargeFragment view gets the receiver at construction; other views register it
        // on first use, through getPayHelper or channel "1" in handlePayResult.
        if (view instanceof RechargeFragment) {
            getWxPayManager();
        }
    }

    /**
     * Creates the receiver on the first call and registers it once with a WxPayCallback; later
     * calls return the same instance, so repeated calls never register twice.
     */
    public WxPayReceiver getWxPayManager() {
        if (wxPayManager == null) {
            wxPayManager = new WxPayReceiver();
            wxPayManager.setAutoFinish(false).register(activity, new WxPayCallback());
        }
        return wxPayManager;
    }

    private WxPayApi getPayHelper() {
        if (payHelper == null) {
            payHelper = new WxPayApi(activity);
        }
        // Ensures the result receiver exists before any request is sent, so the SDK's answer has a
        // listener even when the constructor skipped registration.
        getWxPayManager();
        return payHelper;
    }

    @Override
    public void onDestroy() {
        // 注销用于接收微信支付结果的广播
        if (wxPayManager != null) {
            // Any exception from unregistering is logged and swallowed so that super.onDestroy
            // still runs.
            try {
                wxPayManager.unregister(activity);
            } catch (Exception e) {
                LogUtil.log("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    /**
     * 获取充值金额限制（最大值，最小值）和现金账户余额
     */
    public void loadRechargeLimit() {
        // Uses the common API rather than the recharge model, and changes the limits, description
        // and balance only on success.
        Subscription s = getCommonApi().getRechargeLimit()
                .compose(ApiScheduler.getInstance(false, view))
                .subscribe(new ApiSubscriber<ResLimitRecharge>(activity, view) {

                    @Override
                    protected void onSuccess(ResLimitRecharge o) {
                        onLimit(o);
                    }

                    protected void onLimit(ResLimitRecharge limitRecharge) {
                        // A negative limit from the server is ignored and the previous value is
                        // kept. For example, SingleMaxPrice -1 leaves maxPrice at 5000, while 0 is
                        // taken and disables the upper check.
                        if (limitRecharge.SingleMaxPrice >= 0) {
                            maxPrice = limitRecharge.SingleMaxPrice;
                        }
                        if (limitRecharge.SingleMinPrice >= 0) {
                            minPrice = limitRecharge.SingleMinPrice;
                        }
                        if (!TextUtils.isEmpty(limitRecharge.rchgdescription)) {
                            view.showRechargeDesc(limitRecharge.rchgdescription);
                        }
                        // The balance is formatted and stored in the shared UserManager before the
                        // view refreshes, so the refresh reads the new value.
                        UserManager.getInstance().setBalance(MoneyUtil.formatMoney(limitRecharge.balance));
                        view.refreshBalance();
                    }
                });
        subscriptions.add(s);
    }

    /**
     * The view always gets a call to showRechargeParams: with the list data on success, or null on
     * an API failure or error, so it must accept null.
     */
    public void loadRechargeParams() {
        Subscription s = model.getRechargeParams()
                .compose(ApiScheduler.getInstance(false, view))
                .subscribe(new NetSubscriber<ResBaseList<ResParameterInfo>>(activity, view) {

                    @Override
                    protected void onSuccess(ResBaseList<ResParameterInfo> o) {
                        onApiNext(o);
                    }

                    protected void onApiNext(ResBaseList<ResParameterInfo> list) {
                        view.showRechargeParams(list.data);
                    }

                    @Override
                    protected void onApiFail(CommonException t) {
                        view.showRechargeParams(null);
                    }

                    @Override
                    protected void onApiError(CommonException e) {
                        view.showRechargeParams(null);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Checks the amount in order: empty, not a number, zero, below minPrice, above maxPrice. The
     * first match shows a toast and stops, and only a passing amount reaches beforeRequest and the
     * submit.
     */
    public void recharge(final MultiPayInfo payInfo, String amount) {
        // The exact empty string asks for an amount; any other amount that is no number, such as
        // a lone ".", asks for a correct one.
        if ("".equals(amount)) {
            view.showToast("请输入充值金额");
        } else {
            double money;
            try {
                money = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                view.showToast("请输入正确的充值金额");
                return;
            }
            if (money == 0) {
                view.showToast("充值金额不能为0!");
            } else if (money < minPrice) {
                view.showToast("充值金额不得少于" + minPrice + "元!");
            } else if (money > maxPrice && maxPrice != 0) {
                view.showToast("充值金额不得超过" + maxPrice + "元!");
            } else {
                view.beforeRequest();
                // The amount string as typed, not the parsed double, goes into the request, so
                // "10.0" stays "10.0".
                final ParamPayModel payModel = new ParamPayModel(payInfo, amount, "", "0");
                Subscription s = model.submitRecharge(payModel)
                        .compose(ApiScheduler.getInstance(true, view))
                        .subscribe(new NetSubscriber<ResRechargeSubMoney>(activity, view) {

                            @Override
                            protected void onSuccess(ResRechargeSubMoney o) {
                                onMoney(o);
                            }

                            protected void onMoney(ResRechargeSubMoney bean) {
                                // The reply is routed by the channel held in payModel.
                                handlePayResult(payModel, bean);
                            }

                            @Override
                            protected void onApiFail(CommonException t) {
                                // An API failure is tracked, then shown in the pay-fail dialog,
                                // with a fallback text when the server message is empty; the
                                // dialog's callback does nothing.
                                EventTracker.onEvent(activity, "Topup_failed");
                                String failMsg = t.getMsg();
                                if (TextUtils.isEmpty(failMsg)) {
                                    failMsg = "充值失败";
                                }
                                DialogHelper.ArrearsCallback callback = new DialogHelper.ArrearsCallback() {
                                    @Override
                                    public void onClick() {
                                    }
                                };

                                view.showPayFailDialog(failMsg, "", callback, false);
                            }
                        });
                subscriptions.add(s);
            }
        }
    }

    /**
     * 处理充值结果
     */
    protected void handlePayResult(ParamPayModel payModel, ResRechargeSubMoney bean) {
        // The reply is stored before dispatch so the success callback can read its rechargeid.
        // Channel "1" hands the reply to the receiver's own pay, channel "3" builds a PayReq
        // through startWxPay, and any other channel only stores it.
        this.rechargeResult = bean;
        if ("1".equals(payModel.channel)) {
            getWxPayManager().pay(activity, bean);
        } else if ("3".equals(payModel.channel)) {
            startWxPay(bean);
        }
    }

    /**
     * Returns the stored rechargeid, or an empty string when no reply is stored or its id is
     * empty, so the result page always gets a non-null id.
     */
    private String getRechargeId() {
        if (rechargeResult == null || TextUtils.isEmpty(rechargeResult.rechargeid)) {
            return "";
        }
        return rechargeResult.rechargeid;
    }

    /* 微信充值充值 */
    private void parseMockRecharge() {
        String rechargeData = "{\"appid\":\"YOUR_WX_APP_ID\",\"message\":\"充值成功\",\"ngis\":\"YOUR_SIGN\",\"noncestr\":\"cx4nkpggfmb34b1n451745294czmuh5a\",\"parampackage\":\"Sign=WXPay\",\"partnerid\":\"YOUR_PARTNER_ID\",\"prepayid\":\"wx201711211958309e33e9eb570146074876\",\"rechargecode\":\"CZ171121195830111840991133913330\",\"rechargeid\":\"20171121195830111471239974887265\",\"resultcode\":\"\",\"resultmsg\":\"success\",\"runtime\":366,\"sign\":\"YOUR_SIGN\",\"state\":1,\"timestamp\":\"1511265510\",\"ts\":1511265510427}";

        ResRechargeSubMoney result = JsonUtil.fromJson(rechargeData, ResRechargeSubMoney.class);
        startWxPay(result);
    }

    /**
     * 从服务器获取支付对象，并唤起微信支付
     */
    public void startWxPay(ResRechargeSubMoney result) {
        // The app id goes into the static WxPayReceiver.appId, shared by every receiver, before
        // the request is sent; a null result shows a failure toast and sends nothing.
        if (result != null) {
            WxPayReceiver.appId = result.appid;
            PayReq req = buildPayReq(result);
            // getPayHelper also makes sure the receiver is registered before the request goes out.
            getPayHelper().sendReq(req);
        } else {
            view.showToast("充值失败");
        }
    }

    /**
     * Copies the reply's fields into a WeChat Pay PayReq. The package value is fixed to
     * "Sign=WXPay" rather than read from the reply, and the signature comes from wx_sign.
     */
    private PayReq buildPayReq(ResRechargeSubMoney result) {
        PayReq request = new PayReq();
        request.appId = result.appid;
        request.partnerId = result.partnerid;
        request.nonceStr = result.noncestr;
        request.prepayId = result.prepayid;
        request.packageValue = "Sign=WXPay";
        request.sign = result.wx_sign;
        request.timeStamp = result.timestamp;
        return request;
    }

    /**
     * 支付成功
     */
    void onPaySucceeded() {
        // Reached from WxPayCallback: it shows the toast, opens the result page with getRechargeId
        // (empty when no id is stored), then finishes the activity.
        showRechargeSuccess();
        ActivityNavigator.openRechargeResult(activity, getRechargeId());
        activity.finish();
    }

    /**
     * 支付失败
     */
    void onPayFailed() {
        view.showToast("充值失败");
    }

    /**
     * 显示充值成功
     */
    private void showRechargeSuccess() {
        view.showToast("您已充值成功");
    }

    /**
     * Listener given to the receiver at registration. Each outcome is recorded with EventTracker
     * before the presenter reacts; success finishes the activity, while failure only shows a
     * toast.
     */
    private class WxPayCallback implements WxPayReceiver.WxPayListener {

        @Override
        public void onPaySuccess() {
            EventTracker.onEvent(activity, "Topup_succeed");
            onPaySucceeded();
        }

        @Override
        public void onPayFail() {
            EventTracker.onEvent(activity, "Topup_failed");
            onPayFailed();
        }

    }

    /**
     * Reads the cached promotion list and shows the dialog for the first recharge entry whose
     * isDialogDisplay is true. When there is no such entry, or the cache read fails, it shows the
     * recharge-success toast instead.
     */
    @Deprecated
    private void loadPromotionDialog(final String source) {
        Subscription s = RxCache.get(activity)
                .getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(ApiScheduler.getInstance(false, null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object o) {
                        if (o != null) {
                            ResPromotionMultiEntity bean = (ResPromotionMultiEntity) o;
                            if (bean.data != null && bean.data.recharge != null
                                    && bean.data.recharge.isEmpty() == false) {
                                for (ResPromotionEntity entity : bean.data.recharge) {
                                    if (entity.isDialogDisplay()) {
                                        return entity;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {// 本地没有缓存，直接跳
                        showRechargeSuccess();
                    }

                    @Override
                    public void onNext(ResPromotionEntity bean) {
                        if (bean != null) {
                            view.showPromotionDialog(bean, source);
                        } else {// 本地没有缓存，直接跳
                            showRechargeSuccess();
                        }
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Like loadPromotionDialog, but it reports the chosen promotion's id to the server before
     * showing it, and never shows the success toast.
     */
    private void loadPromotionForRecharge(final String source) {
        // A one-element array lets the anonymous classes share the chosen entry through a final
        // reference, so the subscriber, which only sees the report reply, can still reach it.
        final ResPromotionEntity[] cached = new ResPromotionEntity[1];
        Subscription s = RxCache.get(activity)
                .getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(ApiScheduler.getInstance(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object o) {
                        if (o != null) {
                            ResPromotionMultiEntity bean = (ResPromotionMultiEntity) o;
                            if (bean.data != null && bean.data.recharge != null
                                    && bean.data.recharge.isEmpty() == false) {
                                for (ResPromotionEntity entity : bean.data.recharge) {
                                    if (entity.isDialogDisplay()) {
                                        cached[0] = entity;
                                        break;
                                    }
                                }
                                if (cached[0] != null) {
                                    // The report is sent only when an entry was found. The dialog
                                    // then opens on report success, and also in onError as long as
                                    // an entry was cached.
                                    return getCommonApi().reportPromotion(cached[0].id)
                                            .compose(ApiScheduler.getInstance(false, view));
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new ApiSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase o) {
                        onApiNext(o);
                    }

                    protected void onApiNext(ResBase resBase) {
                        if (cached[0] != null) {
                            view.showPromotionDialog(cached[0], source);
                        }
                    }

                    // An API failure does nothing here, unlike onError below, which still shows
                    // the cached entry.
                    @Override
                    protected void onApiFail(CommonException t) {

                    }

                    @Override
                    public void onError(Throwable e) {// 本地没有缓存，直接跳
                        if (cached[0] != null) {
                            view.showPromotionDialog(cached[0], source);
                        }
                    }

                });
        subscriptions.add(s);
    }

}
