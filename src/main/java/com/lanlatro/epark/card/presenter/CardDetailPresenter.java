/*
 * Loads one car-park month card by id through PloCardDetailApi and hands the PloCardInfo to the
 * view's showCard. isRenew is passed to the model unchanged, so the same callback serves both the
 * card and its renewal.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.request.PloCardDetailApi;
import com.lanlatro.epark.card.view.PloCardContract;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 停车场月卡详情: the card, or (isRenew) what its renewal costs.
 */
public class CardDetailPresenter extends BasePresenter<PloCardContract.PloCardView, PloCardDetailApi> {

    public CardDetailPresenter(Activity activity, PloCardContract.PloCardView view, PloCardDetailApi model) {
        super(activity, view, model);
    }

    public void getCardDetails(String id, boolean isRenew) {
        Subscription s = model.getCardInfo(id, isRenew)
                .compose(RxTransformers.<PloCardInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<PloCardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(PloCardInfo card) {
                        // The renewal answer arrives as the same PloCardInfo type and goes to the
                        // same showCard.
                        view.showCard(card);
                    }
                });
        subscriptions.add(s);
    }
}
