/*
 * Looks up a charging pile by the number the user entered: scanChargePile is sent with
 * OPARETYPE_QUERY, defined in ChargeDetailPresenter, and the pile found goes to showPile. No
 * onFail is overridden, so errors take NetSubscriber's default handling.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.contract.ChargeDetailContract;
import com.lanlatro.epark.trinity.home.model.ChargeDetailModel;

import rx.Subscription;

/**
 * Looks a charging pile up by the number the user typed; an unknown number shows the server's
 * message.
 */
public class FastChargePresenter extends BasePresenter<ChargeDetailContract.FastChargeView, ChargeDetailModel> {

    public FastChargePresenter(Activity activity, ChargeDetailContract.FastChargeView view, ChargeDetailModel model) {
        super(activity, view, model);
    }

    public void queryPile(String chacode) {
        // Uses the same model and operation codes as ChargeDetailPresenter; the same call with
        // OPARETYPE_START would start charging on the pile instead of looking it up.
        Subscription s = model.scanChargePile(chacode, ChargeDetailPresenter.OPARETYPE_QUERY)
                .compose(RxTransformers.<ResChargePileInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResChargePileInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ResChargePileInfo pile) {
                        view.showPile(pile);
                    }
                });
        subscriptions.add(s);
    }
}
