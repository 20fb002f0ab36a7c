/*
 * Declares the single callback through which the charging-station presenter hands the loaded data
 * to its screen.
 */
package com.lanlatro.epark.near.contract;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The detail of a charging station.
 */
public interface ChargeDetailContract {
    interface View extends BaseView {
        void onChargeDataLoaded(ChargeBerthData data);
    }
}
