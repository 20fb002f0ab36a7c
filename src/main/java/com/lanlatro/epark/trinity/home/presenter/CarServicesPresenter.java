/*
 * Fetches 车生活's providers as two independent requests, banners and list, both started by
 * loadCarServices. Each answer goes to its own view method in whatever order the answers arrive.
 * Only a failed list request is reported to the view; a failed banner request is dropped silently.
 * Click recording ignores its outcome: both its callbacks are empty.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.contract.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;

import rx.Subscription;

/**
 * Loads 车生活's providers: those of type "1" are the banners, those of type "2" the list; records
 * a tap on one.
 */
public class CarServicesPresenter extends BasePresenter<CarServicesContract.CarServicesView, CarServicesModel> {
    /**
     * Type codes sent to fetchProviders; the same string is checked again in the callbacks to pick
     * which view method receives the data.
     */
    private static final String TYPE_BANNER = "1";
    private static final String TYPE_SERVICE = "2";

    public CarServicesPresenter(Activity activity, CarServicesContract.CarServicesView view, CarServicesModel model) {
        super(activity, view, model);
    }

    public void loadCarServices() {
        load(TYPE_BANNER);
        load(TYPE_SERVICE);
    }

    private void load(final String type) {
        Subscription s = model.fetchProviders(type)
                .compose(RxTransformers.<ResCarLifeDetailtInfo>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResCarLifeDetailtInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ResCarLifeDetailtInfo info) {
                        // type is captured separately for each call, so the two requests in flight
                        // never swap their results.
                        if (TYPE_BANNER.equals(type)) {
                            view.showBanners(info.data);
                        } else {
                            view.showServices(info.data);
                        }
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // Neither type calls super.onFail here, so NetSubscriber's default failure
                        // handling is skipped for both, and a banner failure shows nothing at all.
                        if (TYPE_SERVICE.equals(type)) {
                            view.onLoadFailed();
                        }
                    }
                });
        subscriptions.add(s);
    }

    public void recordClick(String id) {
        Subscription s = model.recordClick(id)
                .compose(RxTransformers.<ResBase>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    // Nothing to show on success; the tap has already been handled by the caller.
                    @Override
                    protected void onSuccess(ResBase res) {
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // A click not recorded is not the user's concern.
                    }
                });
        subscriptions.add(s);
    }
}
