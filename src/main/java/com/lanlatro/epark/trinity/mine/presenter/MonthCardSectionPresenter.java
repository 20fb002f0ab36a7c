/*
 * Loads what the station picker needs, in two requests: first the plates bound to the user, then,
 * for a chosen plate, the card types and the districts with their stations. Each reply goes
 * straight to the matching view callback. The screen decides the order, since it needs a plate
 * before it can ask for stations.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.api.CardSectionApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

/**
 * 办理月卡站点: bound plates, then the districts and stations open to a plate.
 */
public class MonthCardSectionPresenter extends BasePresenter<MonthCardSectionContract.MonthCardSectionView, CardSectionApi> {

    public MonthCardSectionPresenter(Activity activity, MonthCardSectionContract.MonthCardSectionView view, CardSectionApi model) {
        super(activity, view, model);
    }

    public void loadCarList() {
        subscriptions.add(model.getBindedCarnumList()
                .compose(RxTransformers.<BindCarModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<BindCarModel>(activity, view) {
                    @Override
                    protected void onSuccess(BindCarModel list) {
                        view.onCarsLoaded(list.data);
                    }
                }));
    }

    public void loadCardSections(String carnumber) {
        // The stations and card types returned depend on the plate passed in.
        subscriptions.add(model.getAvailableStations(carnumber)
                .compose(RxTransformers.<ResCardSectionModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResCardSectionModel>(activity, view) {
                    @Override
                    protected void onSuccess(ResCardSectionModel model) {
                        view.onSectionModelLoaded(model);
                    }
                }));
    }
}
