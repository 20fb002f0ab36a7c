/*
 * Wires PayResultActivity's result view into its payView field and routes clicks on the back
 * button and the empty-state submit button to its onClick, undoing both on unbind. The decor-view
 * constructor needs the content view already set, and every id is required.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View viewBackBtn;
    private View viewEmptySubmit;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.payView = Utils.findRequiredViewAsType(source, R.id.pay_state_data, "field 'payView'", ListNoDataView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        viewBackBtn = view;
        // ButterKnife's debouncing listener drops rapid repeated taps, so one double tap does not
        // start the close path twice.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payView = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewEmptySubmit.setOnClickListener(null);
        viewEmptySubmit = null;
    }
}
