/*
 * Drives the forgotten-password screen in two calls that share securityCodeId. sendSmsCode first
 * asks whether the phone is registered and only then requests a reset code; it keeps the returned
 * code id and starts the SmsCodeTimer. resetPassword checks the typed code against that id and,
 * once the check passes, sets the new password with an empty old one, then toasts and closes the
 * screen. Each subscription goes into the shared subscriptions list.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.mvp.presenter.SmsCodeTimer;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * A forgotten password: an SMS code to a registered phone, then a new password once the code is
 * checked (resetPwd without the old one); the screen then closes, back to the login.
 */
public class ForgetPwdPresenter extends BasePresenter<BaseView, ParkingApiService> {
    /** businesstype of the SMS codes for a password reset */
    private static final String BUSINESS_RESET = ParkingApiService.FLAG_TWO;

    /**
     * Owned by the activity; started only after a code has actually been sent.
     */
    private final SmsCodeTimer timer;
    /**
     * Id of the last code sent: empty until sendSmsCode succeeds and replaced by each later send,
     * so verification pairs the code with the newest id.
     */
    private String securityCodeId = "";

    public ForgetPwdPresenter(Activity activity, BaseView view, SmsCodeTimer timer) {
        // The model is a new ParkingApiService made here, not passed in.
        super(activity, view, new ParkingApiService());
        this.timer = timer;
    }

    public void sendSmsCode(final String phone) {
        Subscription s = model.checkPhoneNum(phone)
                .compose(RxTransformers.<CheckPhoneEntity>applySchedulers(false, view))
                .flatMap(new Func1<CheckPhoneEntity, Observable<GetSecurityCodeModel>>() {
                    @Override
                    public Observable<GetSecurityCodeModel> call(CheckPhoneEntity checked) {
                        // Any value but 1 means unregistered: the toast shows and the empty
                        // Observable completes without a value, so neither the code request nor
                        // onSuccess nor the timer runs.
                        if (checked.isregister != 1) {
                            view.showToast("该手机号未注册");
                            return Observable.empty();
                        }
                        // Reset codes use BUSINESS_RESET, the same type resetPassword verifies
                        // with.
                        return model.requestSecurityCode(phone, BUSINESS_RESET)
                                .compose(RxTransformers.<GetSecurityCodeModel>applySchedulers(false, view));
                    }
                })
                .subscribe(new NetSubscriber<GetSecurityCodeModel>(activity, view) {
                    @Override
                    protected void onSuccess(GetSecurityCodeModel res) {
                        securityCodeId = res.securitycodeid;
                        timer.startCountDown();
                        ForgetPwdPresenter.this.view.showToast("验证码已发送");
                    }
                });
        subscriptions.add(s);
    }

    public void resetPassword(final String phone, final String code, final String newPwd) {
        // Verifies with the securityCodeId from the last send; before any send it is the empty
        // string.
        Subscription s = model.verifySecurityCode(BUSINESS_RESET, phone, securityCodeId, code)
                .compose(RxTransformers.<ResBase>applySchedulers(false, view))
                .flatMap(new Func1<ResBase, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(ResBase checked) {
                        // Runs only after verification emits, and the verification result itself
                        // is not examined; the new password goes as typed, with an empty old
                        // password.
                        return model.resetPassword(phone, "", newPwd)
                                .compose(RxTransformers.<ResBase>applySchedulers(false, view));
                    }
                })
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        ForgetPwdPresenter.this.view.showToast("密码已重置，请登录");
                        activity.finish();
                    }
                });
        subscriptions.add(s);
    }
}
