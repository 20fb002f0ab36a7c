/*
 * Loads one invoice's detail and hands it to showInvoiceDetail. Beside the loading handling of
 * applySchedulers(true, view), it calls view.dismissLoading after the stream ends, whether it
 * succeeded or failed.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.InvoiceDetailContract;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.model.InvoiceDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.functions.Action0;

/**
 * 已申请发票的详情
 */
public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailContract.InvoiceDetailView, InvoiceDetailModel> {

    public InvoiceDetailPresenter(Activity activity, InvoiceDetailContract.InvoiceDetailView view, InvoiceDetailModel model) {
        super(activity, view, model);
    }

    /**
     * 加载详情; 结束时关闭界面打开的加载框
     */
    public void getInvoiceDetail(String invoiceId) {
        subscriptions.add(model.loadInvoiceDetail(invoiceId)
                .compose(RxTransformers.<ResInvoiceDetailEntity>applySchedulers(true, view))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.dismissLoading();
                    }
                })
                .subscribe(new NetSubscriber<ResInvoiceDetailEntity>(activity, view) {
                    @Override
                    protected void onSuccess(ResInvoiceDetailEntity result) {
                        InvoiceDetailPresenter.this.view.showInvoiceDetail(result);
                    }
                }));
    }
}
