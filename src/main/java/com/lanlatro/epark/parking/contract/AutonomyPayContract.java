package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * Paying a road parking order of the user: its detail, then the pay page.
 */
public interface AutonomyPayContract {

    interface AutonomyPayView extends BaseView {
        void showOrderDetail(ScanDetailEntity result);

        /** result is the server's answer, or null when there was none (netError: no network). */
        void showOrderError(ScanDetailEntity result, boolean netError);
    }
}
