/*
 * Binds the view fields of RecordRoadDetailActivity from its layout and clears them in unbind.
 * Fifteen lookups are required and throw if an id is absent or of the wrong type. The lookup for
 * tx_discount_rate is optional, so a layout without it still binds and leaves that field null.
 * unbind may be called once only.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

/**
 * 订单详情 停车记录
 */


public class RecordRoadDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind sets this to null. That null value is what marks the
     * bindings as cleared.
     */
    private RecordRoadDetailActivity target;

    @UiThread
    public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target) {
        // With no root given, lookups search the window's decor view, so setContentView must have
        // run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target, View source) {
        this.target = target;

        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        // The plate panel and the two detail panels are bound as plain Views, with no type cast.
        target.panelPlate = Utils.findRequiredView(source, R.id.record_details_car_plate_panel, "field 'panelPlate'");
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txPlate'", TextView.class);
        target.txBerthCode = Utils.findRequiredViewAsType(source, R.id.record_details_berth_code, "field 'txBerthCode'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txBillTime = Utils.findRequiredViewAsType(source, R.id.record_details_bill_time, "field 'txBillTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The discount and coupon panels are required even though their text fields are bound
        // separately above.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");

        // An optional lookup returns null when the id is absent instead of throwing, so code
        // reading txDiscountRate has to allow for null.
        target.txDiscountRate=Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RecordRoadDetailActivity target = this.target;
        if (target == null) {
            // A repeated unbind throws because the target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txPlace = null;
        target.txStatus = null;
        target.panelPlate = null;
        target.txPlate = null;
        target.txBerthCode = null;
        target.txStartTime = null;
        target.txBillTime = null;
        target.txEndTime = null;
        target.txBillDuration = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.panelDiscount = null;
        target.panelCoupon = null;

        // The optional field is cleared like the rest, whether or not it was found.
        target.txDiscountRate = null;
    }
}
