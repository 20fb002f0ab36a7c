package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.mvp.model.StorageModel;

/**
 * Holds the app update to apply once storage may be written (MainActivity:
 * {@code TitleBarHelper.apply(storagePresenter.getResult(), this)} after the storage permission
 * is granted). The update itself is found by the main screen's check and kept in StorageModel.
 */
public class StoragePresenter extends BasePresenter<BaseView, StorageModel> {

    public StoragePresenter(Activity activity, BaseView view, StorageModel model) {
        super(activity, view, model);
    }

    /**
     * Takes the kept update offer.
     *
     * @param checkServer not used (callers pass false)
     */
    public void load(boolean checkServer) {
        model.getUpdate();
    }

    /**
     * The update to apply: the kept offer; null when none.
     */
    public ResAppUpdate getResult() {
        return model.getUpdate();
    }
}
