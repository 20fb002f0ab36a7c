package com.lanlatro.epark.trinity.home.contract;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.contract.BaseView;

import java.util.List;

/**
 * The user's current road parking orders.
 */
public interface ParkingContract {

    interface ParkingView extends BaseView {
        /** haveOrder is false when the user parks on no berth (any more). */
        void showOrders(List<ParkingOrderInfo> orderInfos, boolean haveOrder);
    }
}
