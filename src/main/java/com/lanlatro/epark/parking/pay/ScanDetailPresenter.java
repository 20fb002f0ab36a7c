/*
 * Loads an unpaid order's detail from ParkingApiService, keeps it, and either shows it or passes
 * it on as the start of payment, depending on the status argument. The stored detail also supplies
 * the plate for bindPlate, so requestDetail must have succeeded before bindPlate is called. Each
 * request's Subscription goes into the base presenter's subscriptions.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.parking.contract.ScanDetailContract;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Presenter of the order detail before paying: loads the order (getTobePayiedOrderDetailById);
 * with status "1" (the pay button) the loaded order goes on to the pay page through onPayDetail.
 */
public class ScanDetailPresenter extends BasePresenter<ScanDetailContract.ScanDetailView, ParkingApiService> {
    /**
     * Only stored here and returned by getPayPresenter; no method of this class calls it.
     */
    private PayPresenter payPresenter;
    /**
     * The last detail from a successful requestDetail, or null before the first one; each later
     * success replaces it.
     */
    private ScanDetailEntity detailEntity;

    public ScanDetailPresenter(Activity activity, ScanDetailContract.ScanDetailView view, ParkingApiService model) {
        super(activity, view, model);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public PayPresenter getPayPresenter() {
        return payPresenter;
    }

    public ScanDetailEntity getDetailEntity() {
        return detailEntity;
    }

    /**
     * @param status   "" to show the order, "1" to pay it
     * @param substate issubstitute (PayActivity.getSubState)
     */
    public void requestDetail(String orderId, final String status, String substate) {
        // status and substate go to fetchUnpaidOrderDetail unchanged; status is final so the
        // subscriber can branch on it after the answer arrives.
        Subscription s = model.fetchUnpaidOrderDetail(orderId, status, substate, null)
                .compose(ApiScheduler.<ScanDetailEntity>getInstance(true, view))
                .subscribe(new NetSubscriber<ScanDetailEntity>(activity, view) {
                    @Override
                    protected void onSuccess(ScanDetailEntity entity) {
                        // Stored before the branch, so getDetailEntity returns it whether it was
                        // shown or sent on to pay.
                        detailEntity = entity;
                        // The constant is compared first, so a null status takes the showing
                        // branch instead of throwing.
                        if ("1".equals(status)) {
                            view.onPayDetail(entity);
                        } else {
                            view.showDetail(entity);
                        }
                    }

                    @Override
                    protected void onApiFail(CommonException e) {
                        // An API-level failure may still carry the order as its result object, so
                        // the view gets it with false; a transport error at 142 gets null with
                        // true.
                        view.showError((ScanDetailEntity) e.getResObj(), false);
                    }

                    @Override
                    protected void onApiError(CommonException e) {
                        view.showError(null, true);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Binds the order's plate to the user (bindCarnum); the tip goes away.
     */
    public void bindPlate() {
        // Reads detailEntity, which is null until requestDetail has succeeded; on success only the
        // plate-binding tip is hidden.
        Subscription s = model.bindCarNumber(detailEntity.orderInfo.carplate, false, false, null, null)
                .compose(ApiScheduler.<ResBase>getInstance(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase o) {
                        view.hidePlateBindState();
                    }
                });
        subscriptions.add(s);
    }

    public void onBack() {
        // Going back just finishes the host activity.
        activity.finish();
    }
}
