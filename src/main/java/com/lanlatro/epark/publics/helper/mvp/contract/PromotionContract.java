package com.lanlatro.epark.publics.helper.mvp.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

/**
 * View contract of PromotionPresenter: a screen that can show one promotion (activity popup).
 * parking.contract.PromotionContract.PromotionView is the fuller form of the same view (it adds
 * an image list and an empty state for the pay-result screens).
 */
public interface PromotionContract {

    interface IView extends BaseView {

        /** Shows the promotion; null means there is none to show. */
        void showPromotion(ResPromotionEntity model);
    }
}
