/*
 * Runs the plate requests of BindPlatesActivity and reports back to it. loadPlates hands the
 * server's list to showPlates, and a successful bind or unbind calls onPlatesChanged, which
 * reloads the list. Binding takes two requests in sequence: the plate is verified first, and
 * bindCarNumber is sent only if verification succeeds. Every subscription, including the nested
 * bind one, is added to subscriptions. No onFail is overridden here, so failures take
 * NetSubscriber's default handling.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.model.CarNumApi;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

import rx.Subscription;

/**
 * 已绑车牌: loads the user's plates, binds a plate after the server checked it, unbinds one.
 */
public class BindPlatesPresenter extends BasePresenter<BindPlatesActivity, CarNumApi> {

    public BindPlatesPresenter(Activity activity, BindPlatesActivity view, CarNumApi model) {
        super(activity, view, model);
    }

    public void loadPlates() {
        Subscription s = model.fetchBindedCarNums()
                .compose(RxTransformers.<BindCarModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<BindCarModel>(activity, view) {
                    @Override
                    protected void onSuccess(BindCarModel list) {
                        view.showPlates(list.data);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * 校验车牌后绑定（普通车牌，无需行驶证信息）
     */
    public void bindPlate(final String plate) {
        // Verification and binding both go through this separate ParkingApiService instance, while
        // loading and unbinding use model.
        final ParkingApiService api = new ParkingApiService();
        Subscription s = api.verifyCarNumber(plate)
                .compose(RxTransformers.<ResCarVeri>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResCarVeri>(activity, view) {
                    @Override
                    protected void onSuccess(ResCarVeri veri) {
                        // Sent from inside the verify callback so it starts only after the check
                        // passed; it is added to subscriptions like the outer request so it is
                        // tracked too.
                        subscriptions.add(api.bindCarNumber(plate, false, false, null, null)
                                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                                    @Override
                                    protected void onSuccess(ResBase res) {
                                        // onPlatesChanged shows this message, closes the add
                                        // dialog if it is open and reloads the plates.
                                        view.onPlatesChanged("绑定成功");
                                    }
                                }));
                    }
                });
        subscriptions.add(s);
    }

    public void unbindPlate(String plate) {
        Subscription s = model.unbindCarNum(plate)
                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        // Uses the same callback as binding; the activity sets RESULT_OK only when
                        // its add dialog is showing, which is the bind path.
                        view.onPlatesChanged("解绑成功");
                    }
                });
        subscriptions.add(s);
    }
}
