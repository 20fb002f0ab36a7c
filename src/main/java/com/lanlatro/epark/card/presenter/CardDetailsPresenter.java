/*
 * Loads a road month card through MonthCardPayApi, either as the card itself or as its renewal.
 * Both requests share load, so the view gets a CardInfo through showCardInfo either way and cannot
 * tell which request was made.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.request.MonthCardPayApi;
import com.lanlatro.epark.card.view.CardDetailsView;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Observable;
import rx.Subscription;

/**
 * 路边月卡详情: the card to confirm or show, or what its renewal costs.
 */
public class CardDetailsPresenter extends BasePresenter<CardDetailsView.CardInfoView, MonthCardPayApi> {

    public CardDetailsPresenter(Activity activity, CardDetailsView.CardInfoView view, MonthCardPayApi model) {
        super(activity, view, model);
    }

    public void getCardDetails(String id) {
        load(model.getMonthCardInfo(id));
    }

    public void getRenewDetails(String id) {
        load(model.getRenewCardInfo(id));
    }

    /**
     * Subscribes the given request, shows the result on success, and adds the subscription to the
     * inherited subscriptions.
     */
    private void load(Observable<CardInfo> request) {
        Subscription s = request
                .compose(RxTransformers.<CardInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<CardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(CardInfo card) {
                        view.showCardInfo(card);
                    }
                });
        subscriptions.add(s);
    }
}
