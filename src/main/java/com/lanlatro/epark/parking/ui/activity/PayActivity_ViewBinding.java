/*
 * Binds PayActivity's amount, address, balance, payment list, pay button and countdown views from
 * a root view into the activity's fields, and clears them again on unbind. The single-argument
 * constructor uses the window's decor view as that root, so it must run after the content view is
 * set. Each lookup is required, so a layout missing any of these ids fails while binding rather
 * than later on first use.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.pub.lintong.R;

public class PayActivity_ViewBinding implements Unbinder {

    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mBalanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'mBalanceMoneyTv'", TextView.class);
        // mBalanceRl is bound as a plain View, so no cast check is made for it; the same holds for
        // llPyaCoundDown below.
        target.mBalanceRl = Utils.findRequiredView(source, R.id.balance_layout_rl, "field 'mBalanceRl'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
        target.llPyaCoundDown = Utils.findRequiredView(source, R.id.ll_pay_countdown, "field 'llPyaCoundDown'");
        target.cvPay = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvPay'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // The target is cleared first, so unbind works once per binding and a second call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayMoneyTv = null;
        target.mAddressTv = null;
        target.mBalanceMoneyTv = null;
        target.mBalanceRl = null;
        target.mRecyclerView = null;
        target.mPayBtn = null;
        // 剩余支付时间
        target.llPyaCoundDown = null;
        target.cvPay = null;
    }
}
