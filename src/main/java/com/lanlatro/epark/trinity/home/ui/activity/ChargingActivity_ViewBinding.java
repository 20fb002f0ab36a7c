/*
 * Binds a ChargingActivity's four charge readouts and its end button to views found under a root
 * view. Clicks on the end button and on the back button both go to the activity's onClickEvent.
 * The constructor fills the activity's fields, and unbind later clears them and removes both
 * listeners; unbind may run only once per binding.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  /**
   * Held only so unbind can detach the listener; the same view is also given to the activity as
   * mBtnEnd.
   */
  private View viewFastChargeBtn;

  private View viewBackBtn;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    target.mDegree = Utils.findRequiredViewAsType(source, R.id.fast_charge_degree, "field 'mDegree'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.fast_charge_amount, "field 'mAmount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.fast_charge_consuming_time, "field 'mTime'", TextView.class);
    target.mElectricQuantity = Utils.findRequiredViewAsType(source, R.id.fast_charge_electric_quantity, "field 'mElectricQuantity'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click listener; a
    // missing id makes the lookup throw rather than yield null.
    view = Utils.findRequiredView(source, R.id.fast_charge_btn, "field 'mBtnEnd' and method 'onClickEvent'");
    target.mBtnEnd = Utils.castView(view, R.id.fast_charge_btn, "field 'mBtnEnd'", TextView.class);
    viewFastChargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegree = null;
    target.mAmount = null;
    target.mTime = null;
    target.mElectricQuantity = null;
    target.mBtnEnd = null;

    viewFastChargeBtn.setOnClickListener(null);
    viewFastChargeBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
