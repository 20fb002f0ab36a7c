/*
 * Fetches one feedback entry by id with the loading indicator on and hands it to showFeedbackInfo;
 * only onSuccess is overridden, so errors take NetSubscriber's default path.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.contract.FeedbackDetailsContract;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Loads one feedback entry with its reply.
 */
public class FeedbackDetailsPresenter extends BasePresenter<FeedbackDetailsContract.FeedbackDetailsView, FeedbackDetailsModel> {

    public FeedbackDetailsPresenter(Activity activity, FeedbackDetailsContract.FeedbackDetailsView view,
                                    FeedbackDetailsModel model) {
        super(activity, view, model);
    }

    /**
     * Each call starts a new request and adds its own subscription; if it is called twice, both
     * answers reach showFeedbackInfo and the one arriving last stays shown.
     */
    public void requestDetails(String id) {
        Subscription s = model.fetchDetails(id)
                .compose(RxTransformers.<ResFeedbackInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResFeedbackInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ResFeedbackInfo feedbackInfo) {
                        FeedbackDetailsPresenter.this.view.showFeedbackInfo(feedbackInfo);
                    }
                });
        subscriptions.add(s);
    }
}
