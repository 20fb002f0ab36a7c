/*
 * Shows the details of one off-street parking record. start() puts the record into an Intent under
 * "stopOneBean" and launches whatever class Subclass.resolve returns. initIntentData reads the
 * record back into stopRecord. initData then fills the place, plate, times, duration, payment way
 * and amounts. It shows the coupon and discount panels only when their prices are non-empty and
 * differ from the exact string "0.00". The views come from the matching binding class.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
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

public class RecordParkLotDetailActivity extends BasisActivity implements
		View.OnClickListener {

	@BindView(R.id.record_details_place)
	TextView txPlace;
	@BindView(R.id.record_details_car_plate)
	TextView txCarPlate;
	@BindView(R.id.record_details_start_time)
	TextView txStartTime;
	@BindView(R.id.record_details_end_time)
	TextView txEndTime;
	@BindView(R.id.record_details_bill_duration)
	TextView txBillDuration;
	@BindView(R.id.record_details_pay_way)
	TextView txPayWay;
	@BindView(R.id.record_details_pay_amount)
	TextView txPayAmount;
	@BindView(R.id.record_details_discount)
	TextView txDiscount;
	@BindView(R.id.tx_discount_rate)
	TextView txDiscountRate;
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
	 * The record read from the Intent. initData needs it to be non-null.
	 */
	private StopRecodeInfoNew stopRecord;

	/**
	 * A shortcut that launches without extra Intent flags.
	 */
	public static void start(Context context, StopRecodeInfoNew srin) {
		start(context, srin, null);
	}

	public static void start(Context context, StopRecodeInfoNew srin,
			Integer flags) {
		// The target class is resolved at runtime, so a registered subclass can be opened in place
		// of this class.
		Intent i = new Intent(context, Subclass.resolve(RecordParkLotDetailActivity.class) );
		i.putExtra("stopOneBean", srin);
		// With null flags, the Intent keeps its default flags.
		if (flags != null)
			i.addFlags(flags);
		context.startActivity(i);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_record_park_lot_details;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initIntentData() {
		stopRecord = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
	}

	@Override
	public void initData() {
		TitleBarHelper.initTitleBar("订单详情", this, true, this);
		EventTracker.onEvent(activity,"Rec_offstreetdetail");
		// A null parking area or null plate is shown as empty text.
		txPlace.setText(stopRecord.parkingarea == null ? ""
				: stopRecord.parkingarea);

		txCarPlate.setText(stopRecord.carplate != null ? stopRecord.carplate
				: "");
		txStartTime.setText(DateDeserializer.toDisplayTime(stopRecord.intime));
		txEndTime.setText(DateDeserializer.toDisplayTime(stopRecord.outtime));
		// A null duration is passed to the formatter as "".
		txBillDuration
				.setText(DurationFormatter.format(stopRecord.duration != null ? stopRecord.duration
						: ""));

		txPayWay.setText(stopRecord.getPaymentWayName());
		// An empty shouldpay becomes "". The actual amount below follows the same rule, using
		// actualpay.
		txPayAmount.setText(getString(
				R.string.rmb_zh,
				MoneyUtil.formatMoney(!TextUtils
						.isEmpty(stopRecord.shouldpay) ? stopRecord.shouldpay
						: "")));

		txActuallyAmount.setText(getString(
				R.string.rmb_zh,
				MoneyUtil.formatMoney(!TextUtils
						.isEmpty(stopRecord.actualpay) ? stopRecord.actualpay
						: "")));

		// The panel is hidden first and made visible only inside the check. For example, a
		// couponprice of "0.00" or "" leaves it hidden, and "5.00" shows it. The comparison is on
		// strings, so "0" or "0.0" would show the panel.
		panelCoupon.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(stopRecord.couponprice)
				&& !"0.00".equals(stopRecord.couponprice)) {
			panelCoupon.setVisibility(View.VISIBLE);
			txCoupon.setText(getString(R.string.discount_rmb_zh,
					MoneyUtil.formatMoney(stopRecord.couponprice)));
		}

		panelDiscount.setVisibility(View.GONE);
		// All three conditions are required: isDiscount() returns true, discountprice is
		// non-empty, and discountprice is not literally "0.00".
		if (	stopRecord.isDiscount()
				&& !TextUtils.isEmpty(stopRecord.discountprice)
				&& !"0.00".equals(stopRecord.discountprice)) {
			panelDiscount.setVisibility(View.VISIBLE);
			// The discount rate is only shown in the huzhou build
			if("huzhou".equals(AppConfig.FLAVOR)){
				// The string check above lets values such as "0.0" through. Parsing them gives 0,
				// so the rate view's visibility is left unchanged. A non-numeric price throws
				// NumberFormatException, which is caught and logged.
				try{
					if(Double.valueOf(stopRecord.discountprice)!=0){
						txDiscountRate.setVisibility(View.VISIBLE);
					}
				}catch (NumberFormatException e){
					e.printStackTrace();
				}
				// The rate text is set even when parsing failed or the rate view stayed as it was.
				txDiscountRate.setText(getString(R.string.discount_rare,
						stopRecord.discountrate));
			}
			txDiscount.setText(getString(R.string.discount_rmb_zh,
					MoneyUtil.formatMoney(stopRecord.discountprice)));

		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button finishes the activity. Every other id is ignored.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}

	}

}
