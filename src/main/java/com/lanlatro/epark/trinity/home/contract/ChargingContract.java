package com.lanlatro.epark.trinity.home.contract;

import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The user's charging in progress: polled from the server and ended by the user.
 */
public interface ChargingContract {

    interface ChargingView extends BaseView {
        /** valid is false when the user has no charging order (it ended). */
        void showChargingOrder(ChargingOrderInfo order, boolean valid);

        void onChargeEnded();

        void onEndChargeFailed(String msg);

        void onOrderClosed(String msg);

        void onQueryFailed(String msg);
    }
}
