package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.mvp.model.StorageModel;

import rx.Subscription;

/**
 * Holds the app update to apply once storage may be written (MainActivity:
 * {@code TitleBarHelper.apply(storagePresenter.getResult(), this)} after the storage permission
 * is granted). The update itself is found by the main screen's check and kept in StorageModel.
 */
public class StoragePresenter extends BasePresenter<BaseView, StorageModel> {
    private ResAppUpdate result;

    public StoragePresenter(Activity activity, BaseView view, StorageModel model) {
        super(activity, view, model);
    }

    /**
     * Takes the kept update offer.
     *
     * @param checkServer also ask the server when none is kept (a newer version found is kept)
     */
    public void load(boolean checkServer) {
        result = model.getUpdate();
        if (result != null || !checkServer) {
            return;
        }
        Subscription s = new MainModel().fetchAppUpdate()
                .compose(RxTransformers.<ResAppUpdate>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResAppUpdate>(activity, view) {
                    @Override
                    protected void onSuccess(ResAppUpdate update) {
                        if (MainModel.isNewer(update)) {
                            StoragePresenter.this.model.saveUpdate(update);
                            result = update;
                        }
                    }

                    @Override
                    protected void onFail(CommonException e) {
                    }
                });
        subscriptions.add(s);
    }

    /**
     * The update to apply: the one taken by load, or one offered since; null when none.
     */
    public ResAppUpdate getResult() {
        ResAppUpdate kept = model.getUpdate();
        return kept != null ? kept : result;
    }
}
