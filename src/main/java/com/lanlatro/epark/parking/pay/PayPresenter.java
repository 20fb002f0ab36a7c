/*
 * Presenter for the payment screens: it sends the payment requests, starts the chosen payment app,
 * and decides what happens after a payment based on the INTENT_FROM_FLAG extra of the hosting
 * activity. Each request goes through getModel() or getCommonApi(), is scheduled with RxHelper,
 * and its Subscription is added to subscriptions. Direct payments go to handlePayResult.
 * Multi-channel payments go to dispatchMultiPay and routePayChannel, which start WeChat, the
 * receiver's pay method or the renbenix SDK. The WeChat receiver callback and the SDK's Handler
 * report back later. The fields orderInfo and rechargeMoney keep data from the latest request so
 * the countdown result page can read it.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.subscriber.BaseSubscriber;
import com.ecar.ecarnetwork.util.rx.RxHelper;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.ApiSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.wxapi.WxPayApi;
import com.lanlatro.epark.wxapi.WxPayReceiver;
import com.renbenix.sdk.app.PayResultStatus;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Subscription;

public class PayPresenter extends BasePresenter<ParkPayContract.ParkPayView, PayApi> {
    /**
     * Created and registered lazily by getWxReceiver, and unregistered in onDestroy; WeChat
     * results arrive through its WxPayCallback.
     */
    private WxPayReceiver receiver;
    /**
     * Created lazily by getWxApi on first use.
     */
    private WxPayApi wxApi;
    /**
     * Read by getOrderId; set by payOrderInfo and payThirdParty before their requests start.
     */
    private ResOrderInfo orderInfo;// 支付前的预订单数据，在支付倒计时结果页要使用
    //在线支付，支付完成后获取的支付结果数据
    private ResRechargeSubMoney rechargeMoney;

    public PayPresenter(Activity activity, ParkPayContract.ParkPayView view, PayApi model) {
        super(activity, view, model);
        // The receiver is registered at construction only for PayActivity; other views get one
        // later, when getWxApi or routePayChannel first calls getWxReceiver.
        if (view instanceof PayActivity) {
            getWxReceiver();
        }
    }

    private WxPayReceiver getWxReceiver() {
        if (receiver == null) {
            //支付结果回调
            receiver = new WxPayReceiver();
            // setAutoFinish(false) leaves it to this presenter, through WxPayCallback and
            // handlePayResult, to decide whether the activity closes.
            receiver.setAutoFinish(false).register(activity, new WxPayCallback());
        }
        return receiver;
    }

    private WxPayApi getWxApi() {
        if (wxApi == null) {
            wxApi = new WxPayApi(activity);
        }
        // Making sure the receiver exists before any WeChat request is sent means the result of
        // that request has a listener.
        getWxReceiver();
        return wxApi;
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is only logged, so super.onDestroy still runs and the base
        // class can clean up its subscriptions.
        if (receiver != null) {
            try {
                receiver.unregister(activity);
            } catch (Exception e) {
                LogUtil.log("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    /*
     * 支付结果回调：按来源统计并分发支付结果
     */
    void handlePayResult(String msg, boolean isPaySuccess) {
        // A missing flag counts as 3, so an activity started without the extra gets the "Overdue"
        // statistics and, on success, the dialog that ends the flow with RESULT_OK.
        int currentType = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 3);
        trackPayStat(currentType, msg, isPaySuccess);
        dispatchPayResult(currentType, msg, isPaySuccess);
    }

    /**
     * Records a statistics event only for flags 3, 4 and 5; any other flag records nothing.
     */
    private void trackPayStat(int currentType, String msg, boolean isPaySuccess) {
        switch (currentType) {
            case 3:
                EventTracker.onEvent(activity,
                        isPaySuccess ? "Overdue_succeed"
                                : "Overdue_failed");
                break;
            // Flags 4 and 5 share the "onbehalf" events.
            case 4:
            case 5:
                EventTracker.onEvent(activity,
                        isPaySuccess ? "onbehalf_succeed"
                                : "onbehalf_failed");
        }
    }

    /**
     * 根据来源标识分发支付结果
     *
     * @param currentType
     * @param msg
     * @param isPaySuccess
     */
    protected void dispatchPayResult(int currentType, String msg, boolean isPaySuccess) {
        // Example: flag 6 with success opens the countdown page with request code 6, while flag 7
        // returns 801 or 802 to the caller without showing any page.
        if (4 == currentType || 5 == currentType) {
            startResultActivity(msg, isPaySuccess);
        } else if (6 == currentType) {
            startCountDownResult(msg, isPaySuccess);
        } else if (7 == currentType) {
            activity.setResult(isPaySuccess ? 801 : 802);
            activity.finish();
        } else {
            // For any other flag, a failure only shows the message and leaves the screen open so
            // the user can retry; a success shows a dialog, and only its click ends the flow.
            if (!isPaySuccess) {
                view.showMsg(msg);
            } else {
                // The final false argument is passed straight to showResultDialog.
                view.showResultDialog(msg, "", new DialogHelper.ArrearsCallback() {
                    @Override
                    public void onClick() {
                        finishPayFlow(currentType, msg, isPaySuccess);
                    }
                }, false);
            }
        }
    }

    /**
     * 根据请求来源结束支付流程
     *
     * @param currentType
     * @param msg
     * @param isPaySuccess
     */
    protected void finishPayFlow(int currentType, String msg, boolean isPaySuccess) {
        // Only flags 1, 2 and 3 close the activity here; any other flag that reaches this method
        // leaves it open after the dialog is dismissed.
        if (3 == currentType) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (1 == currentType || 2 == currentType) {
            // Flags 1 and 2 clear the stack of open activities and open the home screen before
            // finishing, instead of only returning to the caller.
            ActivityNavigator.clearActivities();
            ActivityNavigator.startHome(activity);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Server success and server failure both go through handlePayResult, so statistics are
     * recorded and the result is dispatched in either case.
     */
    public void payByModel(ParamPayModel model) {
        Subscription subscription = getModel().payArrears(model)
                .compose(RxHelper.applySchedulers(true,
                        view))
                .subscribe(new BaseSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase o) {
                        handlePayResult(o.msg, true);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        handlePayResult(e.getMsg(), false);
                    }
                });
        subscriptions.add(subscription);
    }

    public void payMultiInfo(ParamPayModel payModel) {
        if (null != payModel.multiPayInfo) {
            // Nothing happens at all when multiPayInfo is null; on success the response goes
            // straight to routePayChannel, and no TYPE_OWN check is made.
            Subscription subscription = getModel().recharge(payModel,
                    "1")
                    .compose(RxHelper.applySchedulers(true,
                            view))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {
                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            routePayChannel(payModel.multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg());
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    /**
     * With a null response, only an error is logged and no request is sent, so no WeChat callback
     * will follow.
     */
    private void startWxPay(ResRechargeSubMoney info) {
        if (info != null) {
            // appId is a static field of WxPayReceiver, so it is set before sending and the
            // receiver uses the app id of the latest order.
            WxPayReceiver.appId = info.appid;// 更新支付回调时使用的APPID
            PayReq request = buildWxPayReq(info);
            getWxApi().sendReq(request);
        } else {
            LogUtil.error("支付失败");
        }
    }

    /**
     * Copies the server's signed prepay fields into the WeChat SDK request; these values must
     * match the server's signature, so none of them are changed here.
     */
    private PayReq buildWxPayReq(ResRechargeSubMoney info) {
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.nonceStr = info.noncestr;
        req.prepayId = info.prepayid;
        // Fixed package value for WeChat app payment requests.
        req.packageValue = "Sign=WXPay";
        req.sign = info.wx_sign;
        req.timeStamp = info.timestamp;
        return req;
    }

    /**
     * Sent through getCommonApi rather than getModel; success records "Park_succeed" and goes
     * through handlePayResult.
     */
    public void payBindCar(String berthcode, String time,
                           String vehicletype, String key,
                           String price, String couponno,
                           BindCarInfo bindcar) {
        Subscription subscription = getCommonApi().applyForPark(
                berthcode, time,
                vehicletype, key,
                price, couponno,
                bindcar).compose(RxHelper.applySchedulers(true, view
        )).subscribe(new BaseSubscriber<ResPark>(activity, view) {
            @Override
            protected void onSuccess(ResPark o) {
                EventTracker.onEvent(PayPresenter.this.activity,
                        "Park_succeed");
                handlePayResult(o.msg, true);
            }

            // A failure only records the event and shows the message; it does not go through
            // handlePayResult, so no result page opens.
            @Override
            protected void onFail(CommonException e) {
                EventTracker.onEvent(PayPresenter.this.activity,
                        "Park_failed");
                view.showMsg(e.getMsg());
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Only success goes through handlePayResult; a failure shows the server message and the screen
     * stays open.
     */
    public void payParkOrder(String berthCode, String applyduration, String key) {
        Subscription subscription = getModel().renewPark(berthCode, applyduration, key)
                .compose(RxHelper.applySchedulers(true, view
                ))
                .subscribe(new BaseSubscriber<ResPark>(activity, view) {

                    @Override
                    protected void onSuccess(ResPark o) {
                        handlePayResult(o.msg, true);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        view.showMsg(e.getMsg());
                    }
                });
        subscriptions.add(subscription);
    }

    public void payCarMulti(String berthCode, String timeInterval,
                            String parkType, String fee,
                            String applyType, String key,
                            String couponno, BindCarInfo car,
                            MultiPayInfo multiPayInfo) {
        // When the MultiPayInfo is not usable, no request is made and nothing is shown to the
        // user; the same check guards payWithRef, payMultiSimple and payMultiFour.
        if (multiPayInfo.isUsable()) {
            Subscription subscription = getModel().payParkingPrepaid(
                    berthCode, timeInterval,
                    parkType, fee, applyType,
                    key, couponno, car,
                    multiPayInfo)
                    .compose(RxHelper.applySchedulers(true, view
                    )).subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {
                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            dispatchMultiPay(multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg());
                        }
                    });
            subscriptions.add(subscription);
        }

    }

    public void payWithRef(String orderid, String key,
                           String substitutedescribe, String issubstitute,
                           String ordermebid, String price,
                           String orderno, String lat,
                           String lon, String applyprice,
                           MultiPayInfo multiPayInfo) {
        if (multiPayInfo.isUsable()) {
            Subscription subscription = getModel().payOrderUnderway(orderid, key, substitutedescribe, issubstitute, ordermebid, price, orderno, lat, lon, applyprice, multiPayInfo)
                    .compose(RxHelper.applySchedulers(true,
                            view))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            dispatchMultiPay(multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg()
                            );
                        }
                    });
            subscriptions.add(subscription);
        }

    }

    /**
     * 免费停车支付，成功后进入支付倒计时结果页
     *
     * @param orderId
     * @param resOrderInfo
     */
    public void payOrderInfo(final String orderId, ResOrderInfo resOrderInfo) {
        // Stored before the request starts, so getOrderId can put the order id into the countdown
        // page's intent.
        orderInfo = resOrderInfo;
        Subscription subscription = getModel().payFreeParking(resOrderInfo)
                .compose(RxHelper.applySchedulers(true,
                        view))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {
                    @Override
                    protected void onSuccess(ResRechargeSubMoney o) {
                        rechargeMoney = o;
                        // The orderId argument is not used further down this path; the countdown
                        // page reads its refid from orderInfo through getOrderId.
                        toPayResult(orderId, o.freepaymessage, true);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        view.showMsg(e.getMsg());
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 第三方支付，成功后按支付渠道发起支付
     *
     * @param resOrderInfo
     * @param freePayMoney
     * @param multiPayInfo
     */
    public void payThirdParty(ResOrderInfo resOrderInfo, String freePayMoney, MultiPayInfo multiPayInfo) {
        // Only third-party channels are accepted here, and the response always goes to
        // routePayChannel, never to the TYPE_OWN shortcut.
        if (multiPayInfo.isThirdPay()) {
            orderInfo = resOrderInfo;
            Subscription subscription = getModel().payPrepaidFreeParking(resOrderInfo, freePayMoney, multiPayInfo)
                    .compose(RxHelper.applySchedulers(true,
                            view))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            rechargeMoney = o;
                            routePayChannel(multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg()
                            );
                        }
                    });
            subscriptions.add(subscription);
        }

    }

    /**
     * 多渠道支付
     *
     * @param monthCardId
     * @param shouldPay
     * @param multiPayInfo
     */
    public void payMultiSimple(String monthCardId, String shouldPay, MultiPayInfo multiPayInfo) {
        if (multiPayInfo.isUsable()) {
            Subscription subscription = getModel().payXaMonthCard(monthCardId, shouldPay, multiPayInfo)
                    .compose(RxHelper.applySchedulers(true, view))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {
                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            dispatchMultiPay(multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg());
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    /**
     * 多渠道支付
     *
     * @param monthcardid
     * @param orderid
     * @param cardtypeid
     * @param sectionid
     * @param shouldpay
     * @param multiPayInfo
     */
    public void payMultiFour(String monthcardid, String orderid, String cardtypeid, String sectionid, String shouldpay, MultiPayInfo multiPayInfo) {
        if (multiPayInfo.isUsable()) {
            Subscription subscription = getModel().payPlusXaMonthCard(monthcardid, orderid, cardtypeid, sectionid, shouldpay, multiPayInfo)
                    .compose(RxHelper.applySchedulers(true, view))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(activity, view) {
                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            dispatchMultiPay(multiPayInfo, o);
                        }

                        @Override
                        protected void onFail(CommonException e) {
                            view.showMsg(e.getMsg());
                        }
                    });
            subscriptions.add(subscription);
        }

    }

    /**
     * 根据条件走对应的支付场景
     *
     * @param multiPayInfo
     * @param money
     */
    protected void dispatchMultiPay(MultiPayInfo multiPayInfo, ResRechargeSubMoney money) {
        // TYPE_OWN means no outside payment app is needed, so the server's message is treated as a
        // successful payment; any other type needs a payment app.
        if (MultiPayInfo.TYPE_OWN.equals(multiPayInfo.select_type)) {
            handlePayResult(money.msg, true);
        } else {
            routePayChannel(multiPayInfo, money);
        }
    }

    /**
     * 路由支付渠道
     */
    protected void routePayChannel(MultiPayInfo multiPayInfo, ResRechargeSubMoney money) {
        // A select_type that matches none of the three channels starts nothing and gives no
        // message.
        if (MultiPayInfo.ITEM_PAY_ALIPAY.equals(multiPayInfo.select_type)) {
            getWxReceiver().pay(activity, money);
        } else if (MultiPayInfo.ITEM_PAY_WECHAT.equals(multiPayInfo.select_type)) {
            startWxPay(money);
        } else if (MultiPayInfo.ITEM_PAY_SUNIN.equals(multiPayInfo.select_type)) {
            startSunInPay(money);
        }
    }

    /**
     * 在子线程中调用 renbenix SDK 支付，结果交给 resultHandler 处理
     **/
    private void startSunInPay(final ResRechargeSubMoney money) {
        // The SDK receives the server's url field as its pay info string.
        String payInfo = money.url;
        // The blocking SDK pay call runs on its own thread, and its result is handed back through
        // resultHandler.
        Runnable payRunnable = () -> {
            com.renbenix.sdk.app.PayEntry payEntry = new com.renbenix.sdk.app.PayEntry(activity);
            //调用支付接口
            com.renbenix.sdk.f.PayResult result = payEntry.pay(payInfo, false);
            Log.i("msp", "" + result);
            // what is set to 0, and resultHandler does not check it.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            resultHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the presenter, and
     * messages from the pay thread are handled there.
     */
    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            com.renbenix.sdk.f.PayResult result = (com.renbenix.sdk.f.PayResult) msg.obj;
            String resultMsg = result.getMessage();
            String resultCode = result.getCode();
            Intent intent = new Intent(activity, PayResultActivity.class);
            // Success is decided only by comparing the SDK result code with REQ_SUCCESS_CODE text;
            // any other code, including null, is handled as a failure.
            if (TextUtils.equals(resultCode, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                // This path starts PayResultActivity directly with an empty message and no
                // INTENT_FROM_FLAG, and does not go through handlePayResult, so no statistics are
                // recorded.
                intent.putExtra("PayResultInfo", new PayResultInfo("", true));
                activity.startActivity(intent);
            } else {
                intent.putExtra("PayResultInfo", new PayResultInfo("", false));
                activity.startActivity(intent);
                // On failure the SDK's message is also shown as a toast.
                Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void loadRechargeBalance() {
        Subscription subscription = getCommonApi().getRechargeLimit()
                .compose(RxHelper.applySchedulers(true,
                        this.view))
                .subscribe(new ApiSubscriber<ResLimitRecharge>(activity, view) {

                    @Override
                    protected void onSuccess(ResLimitRecharge o) {
                        showBalance(o);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * @param balance
     */
    private void showBalance(ResLimitRecharge balance) {
        // Only the balance field of the response is passed to the view.
        view.showRechargeBalance(balance.balance);
    }

    /**
     * 支付倒计时显示结果，可能成功可能失败
     *
     * @param orderId
     * @param payResult
     * @param result  false支付失败
     */
    private void toPayResult(String orderId, String payResult, boolean result) {
        // Only the message and state are passed on; the countdown page gets its order id from
        // orderInfo instead.
        startCountDownResult(payResult, result);
    }

    /**
     * 进入支付结果页
     *
     * @param payResult
     * @param payState
     */
    private void startResultActivity(String payResult, boolean payState) {
        // Here the default is 4, not the 3 used by handlePayResult, so the result page is told
        // flag 4 when the extra is missing.
        int currentType = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 4);

        Intent payResultIntent = new Intent(activity, PayResultActivity.class);
        payResultIntent.putExtra("PayResultInfo", new PayResultInfo(payResult, payState));
        payResultIntent.putExtra("INTENT_FROM_FLAG", currentType);
        // The request code equals the source flag, for example 5 for flag 5, so onActivityResult
        // can tell which flow the result page returns from.
        activity.startActivityForResult(payResultIntent, currentType);
    }

    private void startCountDownResult(String payResult, boolean payState) {
        Intent resultIntent = new Intent(activity, PayResultCountDownActivity.class);
        // A stored response wins over the argument: after payOrderInfo, freepaymessage is shown
        // even when payResult holds another message.
        PayResultInfo resInfo = new PayResultInfo(rechargeMoney != null ? rechargeMoney.freepaymessage : payResult, payState);
        // The countdown is copied only when the stored response has one; otherwise PayResultInfo
        // keeps its own default.
        if (rechargeMoney != null && rechargeMoney.countdown != null) {
            resInfo.setCountdown(rechargeMoney.countdown);
        }
        resultIntent.putExtra("PayResultInfo", resInfo);
        resultIntent.putExtra("fromPay", true);
        // Gives an empty string rather than null when no order is stored, so the refid extra is
        // always a string.
        String refid = getOrderId();
        resultIntent.putExtra("refid", refid);
        // Request code 6 matches the flag value that leads here from dispatchPayResult.
        activity.startActivityForResult(resultIntent, 6);
    }

    private String getOrderId() {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderid)) {
            return orderInfo.orderid;
        }
        return "";
    }

    /**
     * Turns WeChat receiver events into handlePayResult calls with fixed success and failure
     * messages.
     */
    private class WxPayCallback implements WxPayReceiver.WxPayListener {
        @Override
        public void onPaySuccess() {
            // RESULT_OK is set before dispatching; with flag 7, dispatchPayResult then replaces it
            // with 801 before finishing.
            activity.setResult(Activity.RESULT_OK);
            handlePayResult("支付成功", true);
        }

        @Override
        public void onPayFail() {
            handlePayResult("支付失败", false);
        }
    }
}
