/*
 * Binds PayResultCountDownActivity's result view and banner into its fields and sends clicks on
 * the back button, the empty-state submit button and the result submit button to its onClick,
 * reversing all of it on unbind. Every id is required, so the layout must contain all five, and
 * the decor-view constructor needs the content view already set.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.PayResultView;
import com.youth.banner.Banner;

public class PayResultCountDownActivity_ViewBinding implements Unbinder {
    private PayResultCountDownActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    private View viewBackBtn;
    private View viewEmptySubmit;
    private View viewPayResultSubmit;

    @UiThread
    public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultCountDownActivity_ViewBinding(final PayResultCountDownActivity target, View source) {
        this.target = target;

        View view;
        target.payView = Utils.findRequiredViewAsType(source, R.id.pay_state_data, "field 'payView'", PayResultView.class);
        target.adimage = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'adimage'", Banner.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        viewBackBtn = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, which keeps one double tap
        // from starting the close path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_empty_submit, "method 'onClick'");
        viewEmptySubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_resutl_submit, "method 'onClick'");
        viewPayResultSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultCountDownActivity target = this.target;
        // A second unbind throws because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payView = null;
        target.adimage = null;

        // Detaching the listeners stops the views from holding references to the activity after it
        // is gone.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewEmptySubmit.setOnClickListener(null);
        viewEmptySubmit = null;
        viewPayResultSubmit.setOnClickListener(null);
        viewPayResultSubmit = null;
    }
}
