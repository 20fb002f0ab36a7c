package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * Parking on a berth, or renewing the parking on it, paid in advance.
 */
public interface FastParkContract {

    interface FastParkView extends BaseView {
        void showBerth(ResPark berth);

        void showPrice(ResParkPrice price);

        /** The order of the application or renewal, to be paid. */
        void onOrderCreated(String orderid);
    }
}
