/*
 * Asks the server for the title and address of a page of a given type and, once the answer
 * arrives, opens RegisterAgreementActivity with them as the "title" and "url" extras. The request
 * goes through the shared scheduler transformer with the view, and its subscription is kept with
 * the presenter's other requests.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.mine.ui.activity.RegisterAgreementActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;

import rx.Subscription;

/**
 * Requests several screens share: the pages (agreements, guides) whose address the server gives.
 */
public class CommonPresenterHelper extends BasePresenter<BaseView, Object> {

    public CommonPresenterHelper(Activity activity, BaseView view, Object model) {
        super(activity, view, model);
    }

    /**
     * Asks the server for the page of a type (ParkingApiService.USER_PROTOCOL ...) and shows it.
     */
    public void openPage(String type) {
        // The type string goes to the server unchanged, and no screen opens until the answer
        // arrives.
        Subscription s = getCommonApi().fetchProtocolAddress(type)
                .compose(RxTransformers.<UserProtocolEntity>applySchedulers(false, view))
                .subscribe(new NetSubscriber<UserProtocolEntity>(activity, view) {
                    @Override
                    protected void onSuccess(UserProtocolEntity page) {
                        // Both extras are passed exactly as the server returned them, null
                        // included.
                        activity.startActivity(new Intent(activity, RegisterAgreementActivity.class)
                                .putExtra("title", page.title)
                                .putExtra("url", page.url));
                    }
                });
        // Keeping the subscription here lets it be unsubscribed together with the presenter's
        // other requests.
        subscriptions.add(s);
    }
}
