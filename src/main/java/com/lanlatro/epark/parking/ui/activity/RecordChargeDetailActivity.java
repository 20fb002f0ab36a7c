/*
 * Shows the details of one charging record. initIntentData reads a serialized record from the
 * launching Intent into chargeRecord. initData then writes its address, code, start and end times,
 * duration, power and amount into the bound text views, and hides the coupon and discount panels.
 * The views are injected by the matching binding class, so initData needs both that binding and
 * initIntentData to have run first.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

public class RecordChargeDetailActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_charge_code)
    TextView txChargeCode;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_charge_duration)
    TextView txChargeTime;
    @BindView(R.id.record_details_charge_power)
    TextView txChargePower;
    @BindView(R.id.record_details_pay_amount)
    TextView txPayAmount;
    @BindView(R.id.record_details_discount)
    TextView txDiscount;
    @BindView(R.id.record_details_coupon)
    TextView txCoupon;
    @BindView(R.id.record_details_actually_amount)
    TextView txActuallyAmount;
    @BindView(R.id.record_details_coupon_panel)
    View panelCoupon;
    @BindView(R.id.record_details_discount_panel)
    View panelDiscount;
    @BindView(R.id.record_details_status)
    TextView txStatus;

    /**
     * The record taken from the "stopOneBean" extra. It stays null if the extra is absent, and
     * initData requires it to be non-null because it reads fields from it directly.
     */
    private ChargeRecodeInfoNew chargeRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_charge_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // The cast throws ClassCastException if the extra holds a Serializable of another type.
        chargeRecord = (ChargeRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initData() {
        // This activity is passed in as the click listener, and onClick handles back_btn.
        TitleBarHelper.initTitleBar("订单详情",this,true,this);
        EventTracker.onEvent(activity,"Rec_chargedetail");
        // A null or empty address or code is shown as an empty string, so the view never receives
        // null.
        txPlace.setText(!TextUtils.isEmpty(chargeRecord.address)?chargeRecord.address:"");
        txChargeCode.setText(!TextUtils.isEmpty(chargeRecord.chacode)?chargeRecord.chacode:"");
        txStartTime.setText(DateDeserializer.toDisplayTime(chargeRecord.starttime));
        txEndTime.setText(DateDeserializer.toDisplayTime(chargeRecord.endtime));
        txChargeTime.setText(DurationFormatter.format(chargeRecord.duration));
        // The power value is inserted as a format argument of the power_zh string resource.
        txChargePower.setText(getString(R.string.power_zh,chargeRecord.power));
        // An empty orderamount is swapped for "" before formatting, and the formatted result fills
        // the rmb_zh template. The actual-amount line below uses the same source field.
        txPayAmount.setText(getString(R.string.rmb_zh,MoneyUtil.formatMoney(!TextUtils.isEmpty(chargeRecord.orderamount)?chargeRecord.orderamount:"")));
        txActuallyAmount.setText(getString(R.string.rmb_zh,MoneyUtil.formatMoney(!TextUtils.isEmpty(chargeRecord.orderamount)?chargeRecord.orderamount:"")));
        
        //优惠券
        panelCoupon.setVisibility(View.GONE);
        //车场折扣信息
        panelDiscount.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only back_btn has an action; any other clicked id falls through and is ignored.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
