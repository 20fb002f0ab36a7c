/*
 * Fetches the signed-in user's base info through the common API and reports back to the view:
 * onUserInfoLoaded on success, onUserInfoFailed on failure. The model passed in only goes to the
 * base class and is not used here.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.main.contract.UserInfoContract;

import rx.Subscription;

/**
 * Loads the signed-in user's info through the shared requests (the model is not used).
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView, Object> {

    public UserInfoPresenter(Activity activity, UserInfoContract.UserInfoView view, Object model) {
        super(activity, view, model);
    }

    public void requestUserInfo() {
        Subscription s = getCommonApi().fetchUserBaseInfo()
                .compose(RxTransformers.<UserModel>applySchedulers(false, view))
                .subscribe(new NetSubscriber<UserModel>(activity, view) {
                    @Override
                    protected void onSuccess(UserModel userinfo) {
                        UserInfoPresenter.this.view.onUserInfoLoaded(userinfo);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // The base failure handling runs first. The view then gets the server's
                        // answer only when it is a UserModel, and null otherwise.
                        super.onFail(e);
                        UserInfoPresenter.this.view.onUserInfoFailed(
                                e.getResObj() instanceof UserModel ? (UserModel) e.getResObj() : null);
                    }
                });
        // Kept in the presenter's subscriptions list along with its other requests.
        subscriptions.add(s);
    }
}
