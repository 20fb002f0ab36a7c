/*
 * Drives the invoice application screen. It asks the model to submit the application and runs the
 * request under a progress subscriber. On success it shows the server message in a dialog.
 * Confirming that dialog returns RESULT_OK to the calling activity and closes the screen. The
 * subscription is added to the inherited subscriptions collection.
 */
package com.lanlatro.epark.invoice.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.subscriber.ProgressSubscriber;
import com.ecar.ecarnetwork.util.rx.RequestTransformer;
import com.lanlatro.epark.invoice.model.ApplyInvoiceModel;
import com.lanlatro.epark.mine.contract.ApplyInvoiceApi;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.DialogHelper;

import rx.Subscription;

public class InvoiceApplyPresenter extends BasePresenter<ApplyInvoiceApi.ApplyInvoiceListener, ApplyInvoiceModel> {
    public InvoiceApplyPresenter(Activity activity, ApplyInvoiceApi.ApplyInvoiceListener view, ApplyInvoiceModel model) {
        super(activity, view, model);
    }

    public void applyInvoice(ResInvoiceApply applyInvoice, String orders, String ploMonOrders, int type) {
        Subscription subscribe = model.applyInvoice(applyInvoice, orders, ploMonOrders, type)
                .compose(RequestTransformer.create(true, view))
                .subscribe(new ProgressSubscriber(activity, view) {
                    @Override
                    protected void onUserSuccess(Object t) {
                        // The success payload is cast to ResBase, which matches the Observable
                        // type the model returns.
                        handleResult((ResBase) t);
                    }

                    protected void handleResult(ResBase result) {
                        InvoiceApplyPresenter.this.view.showDialog(result.msg, "", new DialogHelper.ArrearsCallback() {
                            @Override
                            public void onClick() {
                                // The result code has to be set before finish so the caller
                                // receives RESULT_OK when this activity closes.
                                InvoiceApplyPresenter.this.activity.setResult(Activity.RESULT_OK);
                                InvoiceApplyPresenter.this.activity.finish();
                            }
                        }, null, false, "", "");
                    }
                });
        subscriptions.add(subscribe);
    }
}
