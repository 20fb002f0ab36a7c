/*
 * Serves the fast car-park screen with two independent requests: the user's car-park orders and a
 * keyword search of nearby car parks. Orders go to showOrders and search results to showParks.
 * showParks receives null when the search fails, so the screen can tell a failed search from an
 * empty result. The caller chooses the loading flag for the orders request, while the search
 * always passes false.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.contract.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;

import rx.Subscription;

/**
 * Loads the user's car-park orders (getMebPloParkingOrder) and searches the car parks within
 * {@link #RADIUS} metres of the user by keyword (getParkingLocationByR, car parks only).
 */
public class FastParkLotPresenter extends BasePresenter<FastParkLotContract.FastParkLotView, ParkingModel> {
    /**
     * For example, 5000 metres gives a 5 km search radius, passed straight to
     * fetchNearbyParkingFirstPage.
     */
    private static final int RADIUS = 5000;
    /** onlytype of car parks */
    private static final int KIND_PARKING_LOT = 2;

    public FastParkLotPresenter(Activity activity, FastParkLotContract.FastParkLotView view, ParkingModel model) {
        super(activity, view, model);
    }

    public void loadOrders(boolean loading) {
        Subscription s = model.fetchParkingLotOrders()
                .compose(RxTransformers.<ParkingLotOrderInfoModel>applySchedulers(loading, view))
                .subscribe(new NetSubscriber<ParkingLotOrderInfoModel>(activity, view) {
                    @Override
                    protected void onSuccess(ParkingLotOrderInfoModel res) {
                        view.showOrders(res.data);
                    }
                });
        subscriptions.add(s);
    }

    public void searchParks(String keyword) {
        // Only the first page of results is requested, and nothing here fetches later pages; the
        // first argument is passed as null.
        Subscription s = model.fetchNearbyParkingFirstPage(null, RADIUS, keyword, KIND_PARKING_LOT)
                .compose(RxTransformers.<NearInfoData>applySchedulers(false, view))
                .subscribe(new NetSubscriber<NearInfoData>(activity, view) {
                    @Override
                    protected void onSuccess(NearInfoData res) {
                        view.showParks(res.data);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // super runs NetSubscriber's usual failure handling before the view gets
                        // null, unlike the silent handlers in CarServicesPresenter.
                        super.onFail(e);
                        view.showParks(null);
                    }
                });
        subscriptions.add(s);
    }
}
