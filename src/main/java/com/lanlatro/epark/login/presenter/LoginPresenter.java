package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.content.Context;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.contract.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.push.AppStarter;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

import rx.Subscription;

/**
 * Signs the user in; on success the screen closes with RESULT_OK. A refused login shows the
 * server's message and signs nobody in.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView, LoginModel> {

    public LoginPresenter(Activity activity, LoginContract.LoginView view, LoginModel model) {
        super(activity, view, model);
    }

    /**
     * @param password the password as it is kept (MoneyUtil.encrypt of the typed one)
     */
    public void login(final String phone, final String password) {
        Subscription s = model.login(phone, password)
                .compose(RxTransformers.<LoginRegisterInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<LoginRegisterInfo>(activity, view) {
                    @Override
                    protected void onSuccess(LoginRegisterInfo info) {
                        signIn(activity, info, phone, password);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Keeps the signed-in user (later requests carry its id and token), and names it to the
     * statistics and the push.
     */
    public static void signIn(Context context, LoginRegisterInfo info, String phone, String password) {
        UserManager.getInstance().setLogin(info.mebid, info.token, phone, password, info.nickname);
        EventTracker.setUser(info.mebid);
        AppStarter.bindPush(context, info.mebid);
    }
}
