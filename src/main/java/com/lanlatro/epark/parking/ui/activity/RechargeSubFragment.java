/*
 * Supplies the recharge fragment with a ParkRechargePresenter backed by ParkRechargeApi, passing
 * this fragment as its RechargeView; all other behavior comes from RechargeFragment.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.contract.RechargeContract;
import com.lanlatro.epark.parking.model.ParkRechargeApi;
import com.lanlatro.epark.parking.pay.ParkRechargePresenter;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;

public class RechargeSubFragment extends RechargeFragment<ParkRechargePresenter> implements RechargeContract.RechargeView {
    @Override
    public void initPresenter() {
        mPresenter = new ParkRechargePresenter(getActivity(), this, new ParkRechargeApi());
    }
}
