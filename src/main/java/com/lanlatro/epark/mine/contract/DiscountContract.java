/*
 * Contract for the discount screen, which receives the user's discount data.
 */
package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The user's discount activity.
 */
public interface DiscountContract {
    interface DiscountView extends BaseView {
        /**
         * Called with the loaded discount data.
         */
        void showDiscount(ResDiscountDataEntity data);
    }
}
