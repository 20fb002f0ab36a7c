/*
 * Reads and sets automatic payment through two model requests that share one private helper; both
 * end in view.onAutoPayLoaded with the server's ResAutoPay, so after a change the view shows the
 * state the server reports, not the value that was sent.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.AutoPayContract;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Observable;
import rx.Subscription;

/**
 * 自动缴费: 读取与设置都以服务器的回答为准, 交给 view.onAutoPayLoaded.
 */
public class SettingPresenter extends BasePresenter<AutoPayContract.AutoPayView, SettingModel> {

    public SettingPresenter(Activity activity, AutoPayContract.AutoPayView view, SettingModel model) {
        super(activity, view, model);
    }

    /**
     * @param showLoading 是否显示加载框
     */
    public void loadAutoPay(boolean showLoading) {
        request(model.fetchAutoDeduction(), showLoading);
    }

    /**
     * @param isautopay 1 开启, 2 关闭
     */
    public void setAutoPay(int isautopay) {
        // Always shows the loading indicator, unlike loadAutoPay where the caller decides.
        request(model.setAutoDeduction(isautopay), true);
    }

    /**
     * Shared by both requests: applies schedulers with the chosen loading flag, forwards success
     * to the view and keeps the subscription; failures go to NetSubscriber's default handling.
     */
    private void request(Observable<ResAutoPay> observable, boolean showLoading) {
        Subscription s = observable
                .compose(RxTransformers.<ResAutoPay>applySchedulers(showLoading, view))
                .subscribe(new NetSubscriber<ResAutoPay>(activity, view) {
                    @Override
                    protected void onSuccess(ResAutoPay pay) {
                        SettingPresenter.this.view.onAutoPayLoaded(pay);
                    }
                });
        subscriptions.add(s);
    }
}
