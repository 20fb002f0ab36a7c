package com.lanlatro.epark.parking.pay;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.parking.contract.FastParkContract;
import com.lanlatro.epark.parking.model.BerthApi;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Observable;
import rx.Subscription;

/**
 * A berth's status and the price of a prepaid time on it (BerthApi); the application to park
 * (parkApply) or the renewal of the parking (parkRenew), each answering the order to pay.
 */
public class FastParkPresenter extends BasePresenter<FastParkContract.FastParkView, BerthApi> {
    /** 车型：小型车 */
    private static final String VEHICLE_TYPE = "1";

    public FastParkPresenter(Activity activity, FastParkContract.FastParkView view, BerthApi model) {
        super(activity, view, model);
    }

    public void loadBerth(String berthCode) {
        Subscription s = model.fetchBerthStatus(berthCode)
                .compose(RxTransformers.<ResPark>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResPark>(activity, view) {
                    @Override
                    protected void onSuccess(ResPark berth) {
                        view.showBerth(berth);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * @param minutes the prepaid time
     * @param orderId the order renewed, "" for a new parking
     */
    public void loadPrice(String berthCode, int minutes, String orderId, String comid) {
        Subscription s = model.fetchPrepaidParkTime(berthCode, minutes, orderId, VEHICLE_TYPE, comid, null)
                .compose(RxTransformers.<ResParkPrice>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResParkPrice>(activity, view) {
                    @Override
                    protected void onSuccess(ResParkPrice price) {
                        view.showPrice(price);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Applies to park for the time, or renews the parking on the berth by it (renew).
     */
    public void submit(String berthCode, int minutes, String price, String comid, boolean renew) {
        Observable<ResPark> request = renew
                ? new PayApi().renewPark(berthCode, String.valueOf(minutes), comid)
                : new ParkingApiService().applyForPark(berthCode, String.valueOf(minutes), VEHICLE_TYPE, comid, price, null, null);
        Subscription s = request
                .compose(RxTransformers.<ResPark>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResPark>(activity, view) {
                    @Override
                    protected void onSuccess(ResPark res) {
                        view.onOrderCreated(res.orderid);
                    }
                });
        subscriptions.add(s);
    }
}
