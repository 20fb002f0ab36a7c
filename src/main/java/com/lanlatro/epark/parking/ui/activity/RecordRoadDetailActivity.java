/*
 * Shows the details of one on-street parking record. start() sends the record under "stopOneBean"
 * and launches the class returned by Subclass.resolve. initIntentData stores the record in
 * stopRecord, and initData passes it to fillDetails. fillDetails writes the place, berth code,
 * entry, billing-start and exit times, and a duration whose source depends on the build flavor. It
 * also writes the amounts and toggles the coupon, discount and plate panels from the record's
 * values.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

public class RecordRoadDetailActivity extends BasisActivity implements
		View.OnClickListener {

	@BindView(R.id.record_details_place)
	TextView txPlace;
	@BindView(R.id.record_details_berth_code)
	TextView txBerthCode;
	@BindView(R.id.record_details_start_time)
	TextView txStartTime;
	@BindView(R.id.record_details_bill_time)
	TextView txBillTime;
	@BindView(R.id.record_details_end_time)
	TextView txEndTime;
	@BindView(R.id.record_details_bill_duration)
	TextView txBillDuration;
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
	@BindView(R.id.record_details_car_plate)
	TextView txPlate;
	@BindView(R.id.record_details_car_plate_panel)
	View panelPlate;
	@Nullable
	@BindView(R.id.tx_discount_rate)
	TextView txDiscountRate;
	/**
	 * The record from the Intent. initData requires it to be non-null.
	 */
	private StopRecodeInfoNew stopRecord;

	public static void start(Context context, StopRecodeInfoNew srin) {
		start(context, srin, null);
	}

	public static void start(Context context, StopRecodeInfoNew srin,
			Integer flags) {
		// The launched class comes from Subclass.resolve, so a subclass can stand in for this one.
		Intent i = new Intent(context, Subclass.resolve(RecordRoadDetailActivity.class));
		i.putExtra("stopOneBean", srin);
		// Extra flags are added only when the caller supplies them.
		if (flags != null)
			i.addFlags(flags);
		context.startActivity(i);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_record_road_details;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initIntentData() {
		stopRecord = (StopRecodeInfoNew) getIntent().getSerializableExtra(
				"stopOneBean");
	}

	@Override
	public void initData() {
		TitleBarHelper.initTitleBar("订单详情", this, true, this);
		EventTracker.onEvent(activity,"Rec_onstreetdetail");
		fillDetails(stopRecord);
	}

	/**
	 * Public, and it takes the record as a parameter. The views must already be bound and srin
	 * must be non-null, because its fields are read without a null check on srin itself.
	 */
	public void fillDetails(StopRecodeInfoNew srin) {

		// A null area or null berth code is shown as empty text.
		txPlace.setText(srin.parkingarea == null ? "" : srin.parkingarea);
		txBerthCode
				.setText(srin.berthcode == null ? "" : srin.berthcode);
		txStartTime.setText(DateDeserializer.toDisplayTime(srin.intime));
		// The billing start time is shown separately from the entry time in intime.
		txBillTime.setText(DateDeserializer.toDisplayTime(srin.billstart));
		txEndTime.setText(DateDeserializer.toDisplayTime(srin.outtime));
		// The jingdezhen build shows the whole parking duration instead of the billed one
		if("jingdezhen".equals(AppConfig.FLAVOR)){
			txBillDuration.setText(DurationFormatter
					.format(srin.duration != null ? srin.duration : ""));
		}else {
			// Other flavors show billduration, and a null value is sent to the formatter as "".
			txBillDuration.setText(DurationFormatter
					.format(srin.billduration != null ? srin.billduration : ""));
		}

		// Unlike the off-street screen, shouldpay and actualpay go to formatMoney as they are,
		// without swapping empty values for "".
		txPayAmount.setText(getString(
				R.string.rmb_zh,
				MoneyUtil.formatMoney(srin.shouldpay)));

		txActuallyAmount.setText(getString(
				R.string.rmb_zh,
				MoneyUtil.formatMoney(srin.actualpay)));

		// Hidden by default. For example, a couponprice of "2.00" shows the panel, while "0.00" or
		// "" keeps it hidden. The check compares strings, so "0" would still show it.
		panelCoupon.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(srin.couponprice)
				&& !"0.00".equals(srin.couponprice)) {
			panelCoupon.setVisibility(View.VISIBLE);
			txCoupon.setText(getString(R.string.discount_rmb_zh,
					MoneyUtil.formatMoney(srin.couponprice)));
		}

		panelDiscount.setVisibility(View.GONE);
		// The panel is shown only when isDiscount() is true and discountprice is non-empty and not
		// exactly "0.00".
		if (srin.isDiscount()
				&& !TextUtils.isEmpty(srin.discountprice)
				&& !"0.00".equals(srin.discountprice)) {
			panelDiscount.setVisibility(View.VISIBLE);
			// The discount rate is only shown in the huzhou build
			if("huzhou".equals(AppConfig.FLAVOR)){
				// A price such as "0.0" passes the string check but parses to 0, so the rate
				// view's visibility is not changed. Text that cannot be parsed throws
				// NumberFormatException, which is caught and printed.
				try{
					if(Double.valueOf(srin.discountprice)!=0){
						txDiscountRate.setVisibility(View.VISIBLE);
					}
				}catch (NumberFormatException e){
					e.printStackTrace();
				}
				// Skipped when the optional rate view was not bound.
				if(txDiscountRate!=null){
					txDiscountRate.setText(getString(R.string.discount_rare,
							stopRecord.discountrate));
				}
			}
			txDiscount.setText(getString(R.string.discount_rmb_zh,
					MoneyUtil.formatMoney(srin.discountprice)));

		}
		// The plate panel appears only for a non-null, non-empty plate. For example, a plate
		// "A12345" with car type name "T" displays as "A12345（T）". A null or empty type name
		// leaves just the plate.
		panelPlate.setVisibility(View.GONE);
		if(srin.carplate!=null && !srin.carplate.isEmpty()){
			String show = srin.carplate;
			String carTypeName = srin.getCarTypeName();
			if(carTypeName!=null && !carTypeName.isEmpty()){
				// Full-width brackets wrap the car type name appended after the plate.
				show += "（" + carTypeName + "）";
			}
			txPlate.setText(show);
			panelPlate.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Back finishes the activity. Other ids do nothing.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
