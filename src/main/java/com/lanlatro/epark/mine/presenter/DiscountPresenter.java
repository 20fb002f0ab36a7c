/*
 * Requests the discount activity with a loading indicator and passes the response as is to
 * showDiscount; failures are left to NetSubscriber's default handling.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.DiscountContract;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Loads the user's discount activity.
 */
public class DiscountPresenter extends BasePresenter<DiscountContract.DiscountView, DiscountModel> {

    public DiscountPresenter(Activity activity, DiscountContract.DiscountView view, DiscountModel model) {
        super(activity, view, model);
    }

    public void loadDiscount() {
        Subscription s = model.fetchDiscount()
                .compose(RxTransformers.<ResDiscountDataEntity>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResDiscountDataEntity>(activity, view) {
                    @Override
                    protected void onSuccess(ResDiscountDataEntity data) {
                        // The whole response goes to the view, including when actname and endtime
                        // are null for a user without a discount.
                        DiscountPresenter.this.view.showDiscount(data);
                    }
                });
        // Kept in subscriptions together with the presenter's other requests.
        subscriptions.add(s);
    }
}
