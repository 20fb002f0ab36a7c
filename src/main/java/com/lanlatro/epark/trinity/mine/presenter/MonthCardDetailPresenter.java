/*
 * Drives the month-card detail screen in three steps. getChargeInfo fetches the price of a card
 * type for a count and shows it. addMonthCard applies for the card and returns its id and the
 * amount due. pay then settles that amount from the balance. Payment goes through a PayPresenter
 * that the screen must pass in with setPayPresenter before pay is called.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.pay.PayPresenter;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.api.MonthCardApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardDetailViews;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

/**
 * 办理/续费月卡: the charge of a card type for a count, the application, and the payment (from
 * the balance, through the PayPresenter the screen gives).
 */
public class MonthCardDetailPresenter extends BasePresenter<MonthCardDetailViews.DetailView, MonthCardApi> {
    /**
     * Set by the screen. pay uses it with no check, so it must be set before the first payment.
     */
    private PayPresenter payPresenter;

    public MonthCardDetailPresenter(Activity activity, MonthCardDetailViews.DetailView view, MonthCardApi model) {
        super(activity, view, model);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    /**
     * The ids and the count go to the API unchanged; the reply goes to showMonthCardInfo.
     */
    public void getChargeInfo(String cardTypeId, String monthCardId, int number) {
        subscriptions.add(model.queryChargeInfo(cardTypeId, monthCardId, number)
                .compose(RxTransformers.<ResMonthCardInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResMonthCardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ResMonthCardInfo info) {
                        view.showMonthCardInfo(info);
                    }
                }));
    }

    /**
     * On success the view gets the new card's id and what it costs, which are the inputs pay needs
     * next.
     */
    public void addMonthCard(String carnumber, String cardtypeid, String sectionid, int number) {
        subscriptions.add(model.addMonthCard(carnumber, cardtypeid, sectionid, number)
                .compose(RxTransformers.<ResCardApplyResult>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResCardApplyResult>(activity, view) {
                    @Override
                    protected void onSuccess(ResCardApplyResult result) {
                        view.onCardApplied(result);
                    }
                }));
    }

    /**
     * 余额缴费
     *
     * @param description 缴费说明（标题-站点）
     */
    public void pay(String shouldpay, String monthCardId, String description) {
        // Pays the given amount for the card id from the user's own balance (TYPE_OWN); the
        // description parameter is not passed on.
        payPresenter.payMultiSimple(monthCardId, shouldpay, new MultiPayInfo(MultiPayInfo.TYPE_OWN));
    }
}
