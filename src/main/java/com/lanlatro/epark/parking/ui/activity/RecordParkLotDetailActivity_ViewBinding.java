/*
 * Connects the off-street detail activity's view fields to views found under a root view, and
 * releases them in unbind. The one-argument constructor uses the activity's decor view as the
 * root. The two-argument constructor takes the root explicitly. Every lookup is required, so each
 * listed id, tx_discount_rate included, must exist in the inflated layout or construction fails.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class RecordParkLotDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. Null means the fields have already been
     * released.
     */
    private RecordParkLotDetailActivity target;

    @UiThread
    public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target) {
        // Searching from the decor view covers every view in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target, View source) {
        this.target = target;

        // This throws if the id is absent under source or the view is not the requested type. The
        // quoted string names the field in the error message.
        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        target.txCarPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarPlate'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
        target.txPayWay = Utils.findRequiredViewAsType(source, R.id.record_details_pay_way, "field 'txPayWay'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The two panels are bound as plain View with no type check, since only their visibility
        // is changed.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
        // This is also a required lookup, so a layout without tx_discount_rate makes binding fail.
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordParkLotDetailActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields are, so later calls hit the check
        // above.
        this.target = null;

        target.txPlace = null;
        target.txStatus = null;
        target.txCarPlate = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txBillDuration = null;
        target.txPayWay = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.panelDiscount = null;
        target.panelCoupon = null;
        target.txDiscountRate = null;
    }
}
