package com.lanlatro.epark.parking.contract;

public interface ParkRechargeContract {

    /**
     * The top-up view as ParkRechargePresenter names it; it adds nothing to RechargeView.
     */
    interface ParkRechargeView extends RechargeContract.RechargeView {
    }
}
