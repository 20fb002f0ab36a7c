/*
 * Starts the network payments for arrears, tickets and month cards, and decides where the user
 * goes when a payment flow ends. Each pay method sends one request through the PayExtApi model,
 * keeps its subscription in the shared subscriptions list and hands a successful reply to an
 * inherited PayPresenter step: routePayChannel, dispatchPayResult or dispatchMultiPay.
 * finishPayFlow overrides the base so that the two card pay types open the card page instead of
 * the normal ending, and one pay type ends nothing at all.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.model.PayExtApi;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;

import rx.Subscription;

public class ParkingPayPresenter extends PayPresenter {

    public ParkingPayPresenter(Activity activity, ParkPayContract.ParkPayView view, PayExtApi model) {
        super(activity, view, model);
    }

    /**
     * Does nothing when the model carries no multiPayInfo; otherwise the reply is handed, with
     * that same pay info, to routePayChannel.
     */
    public void payRecharge(final ParamPayModel payModel, String arrearId) {
        MultiPayInfo payInfo = payModel.multiPayInfo;
        if (payInfo != null) {
            // The model field is cast to PayExtApi, the type this class's constructor takes.
            Subscription s = ((PayExtApi) model).payArrearOnline(payModel, arrearId)
                    .compose(ApiScheduler.getInstance(true, view))
                    .subscribe(new NetSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            onMoney(o);
                        }

                        protected void onMoney(ResRechargeSubMoney bean) {
                            routePayChannel(payModel.multiPayInfo, bean);
                        }
                    });
            subscriptions.add(s);
        }
    }

    /**
     * Buys with the given pay info, and a null pay sends nothing. When paytype is "1" the reply
     * itself ends the flow through dispatchPayResult, on success and on error alike; any other
     * paytype goes on to routePayChannel.
     */
    public void payMultiInfo(final MultiPayInfo pay, String ploid, String ticketid, String merchantid, String buynum) {
        if (pay != null) {
            Subscription s = ((PayExtApi) model).payTicket(pay, ploid, ticketid, merchantid, buynum)
                    .compose(ApiScheduler.getInstance(true, view))
                    .subscribe(new NetSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            onMoney(o);
                        }

                        protected void onMoney(ResRechargeSubMoney bean) {
                            if ("1".equals(pay.paytype)) {
                                // The flag comes from the launching intent and defaults to 3 when
                                // it holds no INTENT_FROM_FLAG, so a missing extra still reaches
                                // dispatchPayResult with a value.
                                int flag = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 3);
                                dispatchPayResult(flag, bean.msg, true);
                            } else {
                                routePayChannel(pay, bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base error handling runs first; only paytype "1" then also
                            // reports a failed result, and other paytypes stop there.
                            super.onError(e);
                            if ("1".equals(pay.paytype)) {
                                int flag = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 3);
                                dispatchPayResult(flag, "支付失败", false);
                            }
                        }
                    });
            subscriptions.add(s);
        }
    }

    /**
     * Pays for a CardInfo card only when pay.isUsable(); otherwise nothing is sent and no message
     * is shown. Success goes to dispatchMultiPay, and an API failure only shows its message as a
     * toast.
     */
    public void payByCard(CardInfo cardInfo, String price, final MultiPayInfo pay) {
        if (pay.isUsable()) {
            Subscription s = ((PayExtApi) model).payMonthCard(cardInfo, price, pay)
                    .compose(ApiScheduler.getInstance(true, view))
                    .subscribe(new NetSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            onMoney(o);
                        }

                        protected void onMoney(ResRechargeSubMoney bean) {
                            dispatchMultiPay(pay, bean);
                        }

                        @Override
                        protected void onApiFail(CommonException t) {
                            view.showToast(t.getMsg());
                        }
                    });
            subscriptions.add(s);
        }
    }

    /**
     * Same as payByCard for a PloCardInfo card, except that an API failure whose response state is
     * 3 opens the pay-fail dialog with no callback, while any other state only shows a toast.
     */
    public void payByPloCard(PloCardInfo cardInfo, String price, final MultiPayInfo pay) {
        if (pay.isUsable()) {
            Subscription s = ((PayExtApi) model).payPloMonthCard(cardInfo, price, pay)
                    .compose(ApiScheduler.getInstance(true, view))
                    .subscribe(new NetSubscriber<ResRechargeSubMoney>(activity, view) {

                        @Override
                        protected void onSuccess(ResRechargeSubMoney o) {
                            onMoney(o);
                        }

                        protected void onMoney(ResRechargeSubMoney bean) {
                            dispatchMultiPay(pay, bean);
                        }

                        @Override
                        protected void onApiFail(CommonException t) {
                            if (t.getResObj().state == 3) {
                                view.showPayFailDialog(t.getMsg(), "", null, false);
                            } else {
                                view.showToast(t.getMsg());
                            }
                        }
                    });
            subscriptions.add(s);
        }
    }

    /**
     * The two card pay types open CardActivity with their own flag instead of the base ending,
     * PAY_TYPE_NONE does nothing, and every other flag falls through to PayPresenter. For example,
     * PAY_TYPE_PLO_CARD starts CardActivity with "flag_park_lot" and never calls super.
     */
    @Override
    protected void finishPayFlow(int intentFlags, String resultMsg, boolean needRefresh) {
        // 特殊处理，跳转到卡管理页
        if (intentFlags == PaySubActivity.PAY_TYPE_CARD) {
            CardActivity.startWithFlag(activity, "flag_road");
        } else if (PaySubActivity.PAY_TYPE_PLO_CARD == intentFlags) {
            CardActivity.startWithFlag(activity, "flag_park_lot");
        } else if (PaySubActivity.PAY_TYPE_NONE != intentFlags) {
            super.finishPayFlow(intentFlags, resultMsg, needRefresh);
        }
    }

}
