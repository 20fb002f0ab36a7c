/*
 * Sends the application built by the form and, on success, shows the server's msg in a dialog
 * instead of a toast; only the dialog's confirm callback sets RESULT_OK and finishes, so the
 * calling screen sees RESULT_OK only after the user confirms.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.ApplyInvoiceApi;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.model.InvoiceInputModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.DialogHelper;

/**
 * 申请开票: 成功后显示服务器的提示, 确认后返回 RESULT_OK
 */
public class InvoiceInputPresenter extends BasePresenter<ApplyInvoiceApi.ApplyInvoiceListener, InvoiceInputModel> {

    public InvoiceInputPresenter(Activity activity, ApplyInvoiceApi.ApplyInvoiceListener view, InvoiceInputModel model) {
        super(activity, view, model);
    }

    public void applyInvoice(ResInvoiceApply apply) {
        subscriptions.add(model.applyInvoice(apply)
                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase result) {
                        // The message text comes from the server reply, so its wording is not
                        // fixed here; this callback is the only path in the class that closes the
                        // screen.
                        InvoiceInputPresenter.this.view.showDialog(result.msg, "", new DialogHelper.ArrearsCallback() {
                            @Override
                            public void onClick() {
                                // setResult comes before finish so the result is delivered with
                                // the closing activity.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }, null, false, "", "");
                    }
                }));
    }
}
