/*
 * Runs the complaint request with the loading variant of applySchedulers and keeps the
 * subscription in subscriptions. On success it shows a toast and finishes the activity; on failure
 * NetSubscriber's default handling runs first, then submit is re-enabled through the view.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Sends a complaint; on success the form closes, on failure the user may submit again.
 */
public class ComplaintPresenter extends BasePresenter<ComplaintContract.IView, ComplaintModel> {

    public ComplaintPresenter(Activity activity, ComplaintContract.IView view, ComplaintModel model) {
        super(activity, view, model);
    }

    public void submitComplaint(String content) {
        // Nothing in this class disables the submit control; onFail only turns it back on.
        Subscription s = model.submitComplaint(content)
                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        ComplaintPresenter.this.view.showToast("提交成功");
                        activity.finish();
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // super.onFail runs first so the usual error handling still happens before
                        // submit is enabled again.
                        super.onFail(e);
                        ComplaintPresenter.this.view.enableSubmit();
                    }
                });
        subscriptions.add(s);
    }
}
