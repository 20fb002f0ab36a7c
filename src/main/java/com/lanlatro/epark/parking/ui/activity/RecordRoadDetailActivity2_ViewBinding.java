/*
 * Binds each @BindView field of RecordRoadDetailActivity2 to the view with the matching id under a
 * root view, and unbind clears those fields again. The one-argument constructor uses the window's
 * decor view as the root, so the activity's content layout must already be set. Every lookup here
 * is required: a missing id, or a view of another type, makes ButterKnife throw, and binding stops
 * there. unbind may run once only. It drops the activity reference and nulls each field so the
 * views are not held afterwards.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

/**
 * 订单详情 停车记录
 */


public class RecordRoadDetailActivity2_ViewBinding implements Unbinder {

    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private RecordRoadDetailActivity2 target;

    @UiThread
    public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target) {
        // The decor view spans the whole window, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message when the id is missing or
        // the view has another type.
        target.stop_deinfo = Utils.findRequiredViewAsType(source, R.id.stop_deinfo, "field 'stop_deinfo'", TextView.class);
        target.stop_parklenth = Utils.findRequiredViewAsType(source, R.id.stop_parklenth, "field 'stop_parklenth'", TextView.class);
        target.stop_parktime = Utils.findRequiredViewAsType(source, R.id.stop_parktime, "field 'stop_parktime'", TextView.class);
        target.parkStartTime = Utils.findRequiredViewAsType(source, R.id.park_start_time, "field 'parkStartTime'", TextView.class);
        target.stop_parktext = Utils.findRequiredViewAsType(source, R.id.stop_parktext, "field 'stop_parktext'", Button.class);
        target.stop_listview = Utils.findRequiredViewAsType(source, R.id.stop_listview, "field 'stop_listview'", ListView.class);
        // bottomView is declared as a plain View, so findRequiredView checks only that the view
        // exists, with no type cast.
        target.bottomView = Utils.findRequiredView(source, R.id.stop_liner, "field 'bottomView'");
        target.parkEndTime = Utils.findRequiredViewAsType(source, R.id.park_end_time, "field 'parkEndTime'", TextView.class);
        target.stopChildStatus = Utils.findRequiredViewAsType(source, R.id.stopchild_status, "field 'stopChildStatus'", TextView.class);
        target.payedStopMoney = Utils.findRequiredViewAsType(source, R.id.item_stop_money, "field 'payedStopMoney'", TextView.class);
        target.payingMoneyView = Utils.findRequiredViewAsType(source, R.id.stop_one_paying, "field 'payingMoneyView'", LinearLayout.class);
        target.payingMoneyTx = Utils.findRequiredViewAsType(source, R.id.stop_one_money_paying, "field 'payingMoneyTx'", TextView.class);
        target.txPlateNumDesc = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx_count_desc, "field 'txPlateNumDesc'", TextView.class);
        target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx, "field 'txPlateNum'", TextView.class);

        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.txline_discount_tips, "field 'txDiscount'", TextView.class);
        // The discount panel is also declared as a plain View and is bound without a type cast.
        target.layoutDiscountPanel = Utils.findRequiredView(source, R.id.stop_discount_panel, "field 'layoutDiscountPanel'");
        target.txPrice = Utils.findRequiredViewAsType(source, R.id.stop_price, "field 'txPrice'", TextView.class);
        target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.stop_discount_price, "field 'txDiscountPrice'", TextView.class);
        // The discount rate text is bound last. The activity fills it only when the discount panel
        // is shown, but it must exist in the layout either way.
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.stop_discount_rate, "field 'txDiscountRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be cleared first while the activity's fields can still
        // be reached for nulling.
        RecordRoadDetailActivity2 target = this.target;
        if (target == null) {
            // A null target means unbind already ran, so a repeated call fails instead of passing
            // silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // From here on, each bound field is set back to null so that the activity keeps no view
        // references after unbinding.
        target.stop_deinfo = null;
        target.stop_parklenth = null;
        target.stop_parktime = null;
        target.parkStartTime = null;
        target.stop_parktext = null;
        target.stop_listview = null;
        target.bottomView = null;

        target.parkEndTime = null;
        target.stopChildStatus = null;
        target.payedStopMoney = null;
        target.payingMoneyView = null;
        target.payingMoneyTx = null;

        target.txPlateNumDesc = null;
        target.txPlateNum = null;

        target.txDiscount = null;
        target.layoutDiscountPanel = null;
        target.txPrice = null;
        target.txDiscountPrice = null;
        target.txDiscountRate = null;


    }
}
