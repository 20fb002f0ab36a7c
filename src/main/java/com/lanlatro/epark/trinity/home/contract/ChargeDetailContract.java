package com.lanlatro.epark.trinity.home.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

/**
 * A charging pile: found by its number, then charging applied for on it.
 */
public interface ChargeDetailContract {

    /** The pile's detail; the apply button shows the state of the application. */
    interface ChargeDetailView extends BaseView {
        void updateApplyButton(String text, boolean enable);
    }

    /** The entry of a pile number; the pile found is shown by its detail screen. */
    interface FastChargeView extends BaseView {
        void showPile(ResChargePileInfo pile);
    }
}
