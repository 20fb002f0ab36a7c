/*
 * Loads the coupons usable for one order and keeps the last successful list in couponList. Success
 * replaces the list and reports true with it; failure reports false with the list held before,
 * which is the initially constructed ResCouponList if no load has succeeded. The request runs with
 * the loading flag off.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.CouponContract;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Loads the user's coupons for an order (getMebCouponList); a null model uses ParkingApiService.
 */
public class CouponPresenter extends BasePresenter<CouponContract.CouponView, ParkingApiService> {
    /**
     * Starts as a fresh instance, so getCouponList and the failure callback do not hand out null
     * before any load succeeds.
     */
    private ResCouponList couponList = new ResCouponList();

    public CouponPresenter(Activity activity, CouponContract.CouponView view, ParkingApiService model) {
        // A null model is replaced here, so model is never null when loadCoupons runs.
        super(activity, view, model == null ? new ParkingApiService() : model);
    }

    /** The coupons last loaded (none before). */
    public ResCouponList getCouponList() {
        return couponList;
    }

    public void loadCoupons(String price, String sectionid, String orderid) {
        Subscription s = model.fetchCouponListForOrder(price, sectionid, orderid)
                .compose(RxTransformers.<ResCouponList>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResCouponList>(activity, view) {
                    @Override
                    protected void onSuccess(ResCouponList list) {
                        couponList = list;
                        view.onCouponListLoaded(true, list);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // onFail is overridden without calling super, so NetSubscriber's own
                        // failure handling does not run; the view gets the previous list instead.
                        view.onCouponListLoaded(false, couponList);
                    }
                });
        subscriptions.add(s);
    }
}
