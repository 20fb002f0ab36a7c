/*
 * Connects the charge detail activity's view fields to the views with the matching ids, and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any root it is given. unbind nulls every field the constructor
 * set and may succeed only once per binding instance.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class RecordChargeDetailActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind. Null afterwards marks the bindings as
     * cleared.
     */
    private RecordChargeDetailActivity target;

    @UiThread
    public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target) {
        // The decor view is the root of the whole window, so every view inflated into the content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing under source or the view is not of the
        // requested class. The quoted field name identifies the failing field in that error.
        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        target.txChargeCode = Utils.findRequiredViewAsType(source, R.id.record_details_charge_code, "field 'txChargeCode'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txChargeTime = Utils.findRequiredViewAsType(source, R.id.record_details_charge_duration, "field 'txChargeTime'", TextView.class);
        target.txChargePower = Utils.findRequiredViewAsType(source, R.id.record_details_charge_power, "field 'txChargePower'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The panels are only shown or hidden, so they are bound as plain View with no cast.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordChargeDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, which is what makes any later unbind call fail at the
        // check above.
        this.target = null;

        target.txPlace = null;
        target.txStatus = null;
        target.txChargeCode = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txChargeTime = null;
        target.txChargePower = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.panelDiscount = null;
        target.panelCoupon = null;
    }
}
