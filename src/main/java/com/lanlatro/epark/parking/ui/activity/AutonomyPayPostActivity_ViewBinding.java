/*
 * Butter Knife view binding for AutonomyPayPostActivity: the constructor looks up each view by id
 * under the source root, casts it to the expected type and assigns it to the activity's field, and
 * routes pay button clicks to target.click through a debouncing listener. unbind reverses this by
 * nulling every field and removing the click listener. The binding must be built after the
 * activity's layout is in place and unbound at most once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

/**
 * Binds AutonomyPayPostActivity's views and sends pay button clicks to click.
 */
public class AutonomyPayPostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a second call.
     */
    private AutonomyPayPostActivity target;

    /**
     * Kept only so unbind can remove the listener set on the pay button.
     */
    private View viewPay;

    @UiThread
    public AutonomyPayPostActivity_ViewBinding(AutonomyPayPostActivity target) {
        // The window's decor view is the search root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutonomyPayPostActivity_ViewBinding(final AutonomyPayPostActivity target, View source) {
        this.target = target;

        // Reused for the pay button, which is looked up and cast in two steps so an error names
        // both the field and the click method.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.txAutoBerth = Utils.findRequiredViewAsType(source, R.id.tx_auto_berth, "field 'txAutoBerth'", TextView.class);
        target.cardView = Utils.findRequiredView(source, R.id.cardview_auto_detail, "field 'cardView'");
        target.ptrAuto = Utils.findRequiredViewAsType(source, R.id.ptr_auto_scroll, "field 'ptrAuto'", PullToRefreshScrollView.class);
        target.rlAutoResult = Utils.findRequiredView(source, R.id.rl_auto_post_btn, "field 'rlAutoResult'");
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data_auto_post, "field 'emptyView'", ListNoDataView.class);
        target.llCouponRoot = Utils.findRequiredView(source, R.id.item_coupon_operate_layout, "field 'llCouponRoot'");
        target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
        target.txCouponMoney = Utils.findRequiredViewAsType(source, R.id.tx_coupon_money, "field 'txCouponMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_atuo_pay, "field 'btnAtuoPay' and method 'click'");
        target.btnAtuoPay = Utils.castView(view, R.id.btn_atuo_pay, "field 'btnAtuoPay'", Button.class);
        viewPay = view;
        // Butter Knife's debouncing listener guards against repeated rapid taps before handing the
        // click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the pay button itself, so click can tell it apart by id.
                target.click(p0);
            }
        });
        target.txAutoHasPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_has_pay, "field 'txAutoHasPay'", TextView.class);
        target.txAutoLocation = Utils.findRequiredViewAsType(source, R.id.tx_auto_location, "field 'txAutoLocation'", TextView.class);
        target.txAutoMoney = Utils.findRequiredViewAsType(source, R.id.tx_auto_money, "field 'txAutoMoney'", TextView.class);
        target.txAutoPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_auto_plate_num, "field 'txAutoPlateNum'", TextView.class);
        target.txAutoShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_should_pay, "field 'txAutoShouldPay'", TextView.class);
        target.txAutoTimeIn = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_in, "field 'txAutoTimeIn'", TextView.class);
        target.tx_auto_time_length = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_length, "field 'tx_auto_time_length'", TextView.class);
        target.autoRlMoney = Utils.findRequiredViewAsType(source, R.id.auto_rl_money, "field 'autoRlMoney'", RelativeLayout.class);
        target.txHasPayTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txHasPayTip'", TextView.class);
        target.txPayTip = Utils.findRequiredViewAsType(source, R.id.tx_pay_tip, "field 'txPayTip'", TextView.class);
        target.ll_pay_tip_icon = Utils.findRequiredView(source, R.id.ll_pay_tip_icon, "field 'll_pay_tip_icon'");
        target.lineAutoTimeIn = Utils.findRequiredView(source, R.id.line_auto_time_in, "field 'lineAutoTimeIn'");
        target.tx_has_pay_tip_title = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'tx_has_pay_tip_title'", TextView.class);
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_auto_discount_rate, "field 'txDiscountRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutonomyPayPostActivity target = this.target;
        // A second unbind throws here rather than touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind sees the bindings as already gone.
        this.target = null;

        target.txAutoBerth = null;
        target.cardView = null;
        target.ptrAuto = null;
        target.rlAutoResult = null;
        target.emptyView = null;
        target.llCouponRoot = null;
        target.txCouponCount = null;
        target.txCouponMoney = null;
        target.btnAtuoPay = null;
        target.txAutoHasPay = null;
        target.txAutoLocation = null;
        target.txAutoMoney = null;
        target.txAutoPlateNum = null;
        target.txAutoShouldPay = null;
        target.txAutoTimeIn = null;
        target.tx_auto_time_length = null;
        target.autoRlMoney = null;
        target.txHasPayTip = null;
        target.txPayTip = null;
        target.ll_pay_tip_icon = null;
        target.lineAutoTimeIn = null;
        target.tx_has_pay_tip_title = null;
        target.txDiscountRate = null;

        // Removing the listener drops its reference to the activity along with the button
        // reference.
        viewPay.setOnClickListener(null);
        viewPay = null;
    }
}
