package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.list.PtrListPresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * The presenter every screen holds: the activity it works for, its view and its model. Requests
 * it starts go into {@link #subscriptions}; they are dropped when the screen releases it
 * (BasisActivity / BasisFragment call {@link #release()} in onDestroy).
 *
 * @param <V> the view the presenter reports to
 * @param <M> the model (request class) it loads from
 */
public class MvpPresenter<V, M> {
    protected Activity activity;
    protected V view;
    protected M model;
    /** Requests of this presenter, unsubscribed on release. */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public MvpPresenter() {
    }

    public MvpPresenter(Activity activity, V view, M model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    /** The first load of the screen; nothing by default. */
    public void start() {
    }

    /**
     * A list screen: the view (a PtrListPresenter) loads page {@code page} of the model (a
     * BaseListPresenter).
     */
    public void requestData(PtrParamInfo params, int page) {
        ((PtrListPresenter) view).requestData(params, page);
    }

    public M getModel() {
        return model;
    }

    /**
     * Called by the screen when it is destroyed. Runs {@link #onDestroy()}, the hook subclasses
     * override (calling super) to free their own resources.
     */
    public void release() {
        onDestroy();
    }

    /** Drops the running requests. Subclasses call super. */
    public void onDestroy() {
        subscriptions.clear();
    }
}
