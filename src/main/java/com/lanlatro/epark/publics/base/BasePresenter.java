package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.model.BaseModel;

/**
 * The presenters of the screens: {@code new XxxPresenter(activity, view, model)}. The fields
 * (activity, view, model, subscriptions), getModel() and the release on onDestroy come from
 * {@link MvpPresenter}.
 *
 * @param <V> the view contract
 * @param <M> the model (request class)
 */
public class BasePresenter<V, M> extends MvpPresenter<V, M> {
    /** The requests every screen may make (recharge limit, promotion report ...), made on first use. */
    private BaseModel commonApi;

    public BasePresenter(Activity activity, V view, M model) {
        super(activity, view, model);
    }

    /**
     * The shared requests, beside the screen's own model.
     */
    protected BaseModel getCommonApi() {
        if (commonApi == null) {
            commonApi = new BaseModel();
        }
        return commonApi;
    }
}
