package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.contract.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;

import rx.Subscription;

/**
 * The user's charging order: queried again and again while the screen shows, and ended on request.
 * An answer without an order id means the user charges no more.
 */
public class ChargingPresenter extends BasePresenter<ChargingContract.ChargingView, ChargingModel> {

    public ChargingPresenter(Activity activity, ChargingContract.ChargingView view, ChargingModel model) {
        super(activity, view, model);
    }

    public void queryChargingOrder() {
        Subscription s = model.fetchChargingOrders()
                .compose(RxTransformers.<ChargingOrderInfo>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ChargingOrderInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ChargingOrderInfo order) {
                        view.showChargingOrder(order, !TextUtils.isEmpty(order.orderid));
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        view.onQueryFailed(e.getMsg());
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Ends the charging of the order; the order is queried again, and an ended one closes the screen.
     *
     * @param isEnd the user ended it (the end button)
     */
    public void endCharge(String orderid, boolean isEnd) {
        Subscription s = model.endCharging(orderid)
                .compose(RxTransformers.<ResBase>applySchedulers(isEnd, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        view.onChargeEnded();
                        queryChargingOrder();
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        view.onEndChargeFailed(e.getMsg());
                    }
                });
        subscriptions.add(s);
    }
}
