/*
 * Sends one request through the model and, only when it succeeds, ends the local session and
 * leaves the screen. On failure this code changes nothing locally and leaves the handling to
 * NetSubscriber.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.push.AppStarter;
import com.lanlatro.epark.util.ActivityNavigator;

import rx.Subscription;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Closes the account on the server; then the user is signed out as by log out and the main
 * screen shows.
 */
public class LogoffPresenter extends BasePresenter<BaseView, ParkingApiService> {

    public LogoffPresenter(Activity activity, BaseView view, ParkingApiService model) {
        super(activity, view, model);
    }

    public void logoff() {
        Subscription s = model.logoff()
                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        // The local sign-out steps come before the toast and the navigation: push
                        // unbinding, the logout flag, and the LOGIN_EXIT_FLAG event carrying
                        // false. The entry screen is therefore reached with the session already
                        // marked logged out.
                        AppStarter.unbindPush(activity);
                        UserManager.getInstance().setLogout(true);
                        RxBus.getDefault().post(false, "LOGIN_EXIT_FLAG");
                        LogoffPresenter.this.view.showToast("账号已注销");
                        ActivityNavigator.returnToEntry(activity);
                    }
                });
        // Kept in the subscriptions list that BasePresenter holds for this presenter.
        subscriptions.add(s);
    }
}
