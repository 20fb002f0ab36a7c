/*
 * Shows the details of one charging pile passed as the "data" extra and lets the user request a
 * charge on it. The fields are filled once in initView. The apply button sends the pile's chargeid
 * to the presenter, which answers through updateApplyButton to set the button's text and enabled
 * state. Two analytics events are logged, one when the screen opens and one when apply is tapped.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.contract.ChargeDetailContract;
import com.lanlatro.epark.trinity.home.model.ChargeDetailModel;
import com.lanlatro.epark.trinity.home.presenter.ChargeDetailPresenter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

/**
 * Description: 充电桩详情
 */

public class ChargeDetailActivity extends BasisActivity<ChargeDetailPresenter> implements ChargeDetailContract.ChargeDetailView {

    @BindView(R.id.apply_charge_btn)
    Button applyChargeBtn;
    @BindView(R.id.tx_charge_num)
    TextView txChargeNum;
    @BindView(R.id.tx_interface_type)
    TextView txInterfaceType;
    @BindView(R.id.tx_charge_type)
    TextView txChargeType;
    @BindView(R.id.tx_charge_power)
    TextView txChargePower;
    @BindView(R.id.tx_charge_strategy)
    TextView txChargeStrategy;
    @BindView(R.id.tx_charge_price_elec)
    TextView txChargePriceElec;
    @BindView(R.id.tx_charge_price_service)
    TextView txChargePriceService;

    private ResChargePileInfo chargePile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new ChargeDetailPresenter(activity, this, new ChargeDetailModel());
    }

    @Override
    protected void initIntentData() {
        // May be null; initView then leaves the fields unfilled and applyCharge shows an error
        // toast instead of calling the presenter.
        chargePile = (ResChargePileInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("充电桩详情", this, true, null);
        EventTracker.onEvent(activity, "Charge_detail");
        if (chargePile != null) {
            txChargeNum.setText(chargePile.chacode);
            txInterfaceType.setText(chargePile.typename);
            txChargeType.setText(chargePile.directtype);
            txChargePower.setText(chargePile.chapower);
            txChargeStrategy.setText(chargePile.rulename);
            // Both prices go through MoneyUtil.formatMoney; the other fields are shown as
            // received.
            txChargePriceElec.setText(MoneyUtil.formatMoney(chargePile.price));
            txChargePriceService.setText(MoneyUtil.formatMoney(chargePile.servicefee));
        }
    }

    @OnClick(R.id.apply_charge_btn)
    public void click(View v) {
        int id = v.getId();
        // Only the apply button is bound to this handler, so the check always matches it.
        if (id == R.id.apply_charge_btn) {
            EventTracker.onEvent(activity, "Charge_detail_start");
            applyCharge();
        }
    }

    private void applyCharge() {
        if (chargePile != null) {
            presenter.applyCharge(chargePile.chargeid);
        } else {
            showToast("充电桩数据有误");
        }
    }

    @Override
    public void updateApplyButton(String text, boolean enable) {
        applyChargeBtn.setEnabled(enable);
        applyChargeBtn.setText(text);
    }

}
