/*
 * Drives the road month-card form. Each public method starts one BindCarApi request, passes it
 * through RxTransformers.applySchedulers with the view, and hands a successful answer to one
 * FormView callback. The methods share nothing except the inherited subscriptions list that every
 * request is added to.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.request.BindCarApi;
import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

/**
 * 路边月卡办理: bound plates, a section's card types, and the application.
 */
public class CardApplyFormPresenter extends BasePresenter<CardApplyContract.FormView, BindCarApi> {

    public CardApplyFormPresenter(Activity activity, CardApplyContract.FormView view, BindCarApi model) {
        super(activity, view, model);
    }

    public void getBindCars() {
        Subscription s = model.getBindedCars()
                .compose(RxTransformers.<BindCarModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<BindCarModel>(activity, view) {
                    @Override
                    protected void onSuccess(BindCarModel list) {
                        // Only the data list of the response reaches the view. Every outcome other
                        // than success is left to NetSubscriber.
                        view.onBindCars(list.data);
                    }
                });
        // The subscription goes into the inherited subscriptions list, the same place every
        // request of this presenter goes.
        subscriptions.add(s);
    }

    /**
     * sectionid selects the road section whose card types are requested, and the answer's data
     * list goes to onCardTypes.
     */
    public void getCardTypes(String sectionid) {
        Subscription s = model.getMonthCardTypes(sectionid)
                .compose(RxTransformers.<ResBaseList<CardTypeInfo>>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBaseList<CardTypeInfo>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<CardTypeInfo> list) {
                        view.onCardTypes(list.data);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * 申请月卡: the answer is the card (its id and order id) shown next for confirmation.
     */
    public void applyCard(String cardId, String orderId, String name, String phone, int count,
                          BindCarInfo car, CardSectionInfo section, CardTypeInfo type) {
        // All eight arguments are passed to addMonthCard unchanged; this presenter checks none of
        // them.
        Subscription s = model.addMonthCard(cardId, orderId, name, phone, count, car, section, type)
                .compose(RxTransformers.<CardInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<CardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(CardInfo card) {
                        // Only the card's id and its month-card order id are handed on, not the
                        // whole CardInfo.
                        view.showCardDetails(card.getId(), card.getMonthcardorderid());
                    }
                });
        subscriptions.add(s);
    }
}
