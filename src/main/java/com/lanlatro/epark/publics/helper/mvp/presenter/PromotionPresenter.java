package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.helper.mvp.contract.PromotionContract;

import java.util.List;

import rx.Subscription;

/**
 * Promotions (activity popups): asks the server which promotions are shown (getActShowList) and
 * hands the one to pop up to the view.
 */
public class PromotionPresenter extends BasePresenter<PromotionContract.IView, ParkingApiService> {

    public PromotionPresenter(Activity activity, PromotionContract.IView view, ParkingApiService model) {
        super(activity, view, model);
    }

    /**
     * Loads the promotions shown now and gives the first one marked for a popup to
     * view.showPromotion (nothing when there is none or the request fails).
     */
    public void requestPromotion() {
        Subscription s = model.fetchActShowList()
                .compose(RxTransformers.<ResPromotionMultiEntity>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResPromotionMultiEntity>(activity, view) {
                    @Override
                    protected void onSuccess(ResPromotionMultiEntity result) {
                        ResPromotionEntity popup = null;
                        if (result.data != null) {
                            popup = firstPopup(result.data.recharge);
                            if (popup == null) {
                                popup = firstPopup(result.data.freecharge);
                            }
                        }
                        if (popup != null) {
                            PromotionPresenter.this.view.showPromotion(popup);
                        }
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // Promotions are optional: no message.
                    }
                });
        subscriptions.add(s);
    }

    /**
     * A user just registered; the promotion that came with the registration is shown, unless the
     * screen is going away.
     */
    public void onRegisterSuccess(Activity activity, ResPromotionEntity entity) {
        if (entity == null || activity == null || activity.isFinishing()) {
            return;
        }
        view.showPromotion(entity);
    }

    /**
     * A promotion came with an automatic payment: shown unless the screen shows its popup already.
     */
    public void handleAutoPay(BasisActivity.DialogHolder holder, ResPromotionEntity entity) {
        if (entity != null && holder.getDialog() == null) {
            view.showPromotion(entity);
        }
    }

    private static ResPromotionEntity firstPopup(List<ResPromotionEntity> list) {
        if (list != null) {
            for (ResPromotionEntity entity : list) {
                if (entity != null && entity.isDialogDisplay()) {
                    return entity;
                }
            }
        }
        return null;
    }
}
