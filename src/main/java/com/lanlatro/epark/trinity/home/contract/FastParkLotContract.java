package com.lanlatro.epark.trinity.home.contract;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.publics.contract.BaseView;

import java.util.List;

/**
 * The user's car-park orders, and the car parks near the user by keyword.
 */
public interface FastParkLotContract {

    interface FastParkLotView extends BaseView {
        void showOrders(List<ParkingLotOrderInfoModel.OrderInfo> orders);

        /** The car parks found, null when the search failed. */
        void showParks(List<NearInfo> parks);
    }
}
