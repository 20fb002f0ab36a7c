/*
 * Runs registration in two steps that share securityCodeId. sendSmsCode requests a registration
 * code, stores its id and starts the timer. register checks the typed code against that id, then
 * registers the phone with the typed password. On success the user is signed in with the encrypted
 * password, a promotion (if the response has one) is posted on RxBus, and the screen closes with
 * RESULT_OK.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.contract.RegisterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.SmsCodeTimer;
import com.lanlatro.epark.util.MoneyUtil;

import rx.Subscription;
import rx.functions.Func1;
import rx.Observable;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Registration: sends the SMS code, checks it, registers the phone (the server refuses one
 * already registered), signs the new user in, tells the main screen and closes with RESULT_OK.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView, RegisterModel> {
    /** businesstype of the SMS codes for a registration */
    private static final String BUSINESS_REGISTER = ParkingApiService.FLAG_ONE;

    /**
     * Set through setTimer, which must happen before a code request succeeds, since onSuccess
     * starts the timer.
     */
    private SmsCodeTimer timer;
    /**
     * Empty until a code is sent; register verifies against whatever value it holds.
     */
    private String securityCodeId = "";

    public RegisterPresenter(Activity activity, RegisterContract.RegisterView view, RegisterModel model) {
        super(activity, view, model);
    }

    public void setTimer(SmsCodeTimer timer) {
        this.timer = timer;
    }

    public void sendSmsCode(String phone) {
        // Unlike the reset flow, no registration check comes first; BUSINESS_REGISTER sets the
        // code's type.
        Subscription s = model.requestSecurityCode(phone, BUSINESS_REGISTER)
                .compose(RxTransformers.<GetSecurityCodeModel>applySchedulers(false, view))
                .subscribe(new NetSubscriber<GetSecurityCodeModel>(activity, view) {
                    @Override
                    protected void onSuccess(GetSecurityCodeModel res) {
                        securityCodeId = res.securitycodeid;
                        timer.startCountDown();
                        RegisterPresenter.this.view.showToast("验证码已发送");
                    }
                });
        subscriptions.add(s);
    }

    /**
     * @param password as typed; it is kept encrypted for the next login
     */
    public void register(final String phone, final String password, String code) {
        Subscription s = model.verifySecurityCode(BUSINESS_REGISTER, phone, securityCodeId, code)
                .compose(RxTransformers.<ResBase>applySchedulers(false, view))
                .flatMap(new Func1<ResBase, Observable<LoginRegisterInfo>>() {
                    @Override
                    public Observable<LoginRegisterInfo> call(ResBase checked) {
                        // Runs only after verification emits; the typed password goes to the
                        // server as it is.
                        return model.register(phone, password)
                                .compose(RxTransformers.<LoginRegisterInfo>applySchedulers(false, view));
                    }
                })
                .subscribe(new NetSubscriber<LoginRegisterInfo>(activity, view) {
                    @Override
                    protected void onSuccess(LoginRegisterInfo info) {
                        // The kept password is MoneyUtil.encrypt of the typed one, the form
                        // LoginPresenter.login expects on later logins.
                        LoginPresenter.signIn(activity, info, phone, MoneyUtil.encrypt(password));
                        // Posted under RegisterActivity.ACTION_REGISTER_SUCCESS only when the
                        // response has a promotion; without one, nothing is posted.
                        if (info.promotion != null) {
                            RxBus.getDefault().post(info.promotion, RegisterActivity.ACTION_REGISTER_SUCCESS);
                        }
                        // RESULT_OK is set after sign-in, so the caller sees a signed-in user.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
        subscriptions.add(s);
    }
}
