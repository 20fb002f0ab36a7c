/*
 * Adds nothing to RechargePresenter: it only passes the activity, the recharge view and the API
 * model up to it, so all recharge behaviour comes from there.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;

import com.lanlatro.epark.parking.contract.ParkRechargeContract;
import com.lanlatro.epark.parking.model.ParkRechargeApi;

public class ParkRechargePresenter extends RechargePresenter {

    public ParkRechargePresenter(Activity activity, ParkRechargeContract.ParkRechargeView view, ParkRechargeApi model) {
        super(activity, view, model);
    }

}
