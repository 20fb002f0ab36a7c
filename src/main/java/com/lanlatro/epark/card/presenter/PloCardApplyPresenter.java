/*
 * Drives the car-park month-card form the same way the road form presenter does, but with
 * PloCardApi. Each public method starts one request, applies the shared schedulers with the view,
 * and passes a successful answer to one PloCardApplyView callback. Calls share nothing except the
 * inherited subscriptions list.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.request.PloCardApi;
import com.lanlatro.epark.card.view.CardBindContract;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

/**
 * 停车场月卡办理: bound plates, the car park's card types, and the application (the view's
 * showCardDetails opens the applied card to confirm).
 */
public class PloCardApplyPresenter extends BasePresenter<CardBindContract.PloCardApplyView, PloCardApi> {

    public PloCardApplyPresenter(Activity activity, CardBindContract.PloCardApplyView view, PloCardApi model) {
        super(activity, view, model);
    }

    public void getBindCars() {
        Subscription s = model.getBindedCars()
                .compose(RxTransformers.<BindCarModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<BindCarModel>(activity, view) {
                    @Override
                    protected void onSuccess(BindCarModel list) {
                        // Only the data list of the bound-car response is passed on.
                        view.showBindCars(list.data);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * comid identifies the car park whose card types are requested.
     */
    public void getCardTypes(String comid) {
        Subscription s = model.getCardTypes(comid)
                .compose(RxTransformers.<ResBaseList<PloCardTypeInfo>>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBaseList<PloCardTypeInfo>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<PloCardTypeInfo> list) {
                        view.showCardTypes(list.data);
                    }
                });
        subscriptions.add(s);
    }

    public void applyCard(String cardId, String name, String phone, int count, PloSearchInfo park,
                          BindCarInfo car, PloCardTypeInfo type) {
        // The park, car and type objects go to addCard as they are. Unlike the road form, no order
        // id is supplied.
        Subscription s = model.addCard(cardId, name, phone, count, park, car, type)
                .compose(RxTransformers.<PloCardInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<PloCardInfo>(activity, view) {
                    @Override
                    protected void onSuccess(PloCardInfo card) {
                        // Only the new card's id is handed on, with no order id.
                        view.showCardDetails(card.getId());
                    }
                });
        subscriptions.add(s);
    }
}
