/*
 * Fetches the user's road parking orders and passes them to the view together with a flag saying
 * whether there are any.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.contract.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.util.ActivityNavigator;

import rx.Subscription;

/**
 * Loads the user's current road parking orders.
 */
public class ParkingPresenter extends BasePresenter<ParkingContract.ParkingView, ParkingModel> {

    public ParkingPresenter(Activity activity, ParkingContract.ParkingView view, ParkingModel model) {
        super(activity, view, model);
    }

    /**
     * @param loading whether the loading dialog shows meanwhile
     */
    public void loadData(boolean loading) {
        Subscription s = model.fetchRoadParkingOrders()
                .compose(RxTransformers.<ParkingOrderInfoModel>applySchedulers(loading, view))
                .subscribe(new NetSubscriber<ParkingOrderInfoModel>(activity, view) {
                    @Override
                    protected void onSuccess(ParkingOrderInfoModel model) {
                        // Inside this callback the parameter named model hides the presenter's
                        // model field. The flag comes from ActivityNavigator.isNotEmpty on the
                        // same parkdata, and the list itself is passed as it is, so the view must
                        // cope with an empty list when the flag is false.
                        view.showOrders(model.parkdata, ActivityNavigator.isNotEmpty(model.parkdata));
                    }
                });
        subscriptions.add(s);
    }
}
