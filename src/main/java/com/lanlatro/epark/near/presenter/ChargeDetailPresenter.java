/*
 * Requests one charging station's detail through ChargeDetailModel and forwards a successful
 * answer unchanged to the view. Only onSuccess is overridden, so failures go to NetSubscriber's
 * own handling.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.near.contract.ChargeDetailContract;
import com.lanlatro.epark.near.model.ChargeDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * Loads the detail of a charging station.
 */
public class ChargeDetailPresenter extends BasePresenter<ChargeDetailContract.View, ChargeDetailModel> {

    public ChargeDetailPresenter(Activity activity, ChargeDetailContract.View view, ChargeDetailModel model) {
        super(activity, view, model);
    }

    public void loadChargeDetail(String id) {
        // The subscription is added to the base presenter's subscriptions collection instead of
        // being kept in a field here.
        subscriptions.add(model.getChargeStationInfo(id)
                .compose(RxTransformers.<ChargeBerthData>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ChargeBerthData>(activity, view) {
                    @Override
                    protected void onSuccess(ChargeBerthData data) {
                        // data is passed on without a null check, so the view's callback receives
                        // whatever the response held.
                        ChargeDetailPresenter.this.view.onChargeDataLoaded(data);
                    }
                }));
    }
}
