/*
 * Declares the callbacks a promotion screen implements: show a promotion entity, show a list of
 * images, or show an empty state.
 */
package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

public interface PromotionContract {

    /**
     * The parent is written out in full because its outer interface has the same simple name,
     * PromotionContract, as this one.
     */
    interface PromotionView extends com.lanlatro.epark.publics.helper.mvp.contract.PromotionContract.IView {

        void showPromotion(ResPromotionEntity entity);

        void showImages(List<JZImageEntity> images);

        void showEmpty();
    }
}
