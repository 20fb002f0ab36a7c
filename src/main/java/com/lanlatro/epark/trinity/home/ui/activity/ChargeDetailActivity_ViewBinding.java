/*
 * Binds the seven TextViews and the apply button of ChargeDetailActivity by id and routes button
 * clicks to its click method. The one-argument constructor searches the activity window's decor
 * view. Each lookup fails at bind time when an id is absent or has the wrong type, so the layout
 * must contain every id listed. The button is kept in applyChargeBtnView so unbind can detach its
 * listener after clearing the activity fields.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  private View applyChargeBtnView;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txChargeNum = Utils.findRequiredViewAsType(source, R.id.tx_charge_num, "field 'txChargeNum'", TextView.class);
    target.txInterfaceType = Utils.findRequiredViewAsType(source, R.id.tx_interface_type, "field 'txInterfaceType'", TextView.class);
    target.txChargeType = Utils.findRequiredViewAsType(source, R.id.tx_charge_type, "field 'txChargeType'", TextView.class);
    target.txChargePower = Utils.findRequiredViewAsType(source, R.id.tx_charge_power, "field 'txChargePower'", TextView.class);
    target.txChargeStrategy = Utils.findRequiredViewAsType(source, R.id.tx_charge_strategy, "field 'txChargeStrategy'", TextView.class);
    target.txChargePriceElec = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_elec, "field 'txChargePriceElec'", TextView.class);
    target.txChargePriceService = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_service, "field 'txChargePriceService'", TextView.class);
    // The description names both the field and the click method, so a missing button reports both
    // in its error.
    view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'applyChargeBtn' and method 'click'");
    target.applyChargeBtn = Utils.castView(view, R.id.apply_charge_btn, "field 'applyChargeBtn'", Button.class);
    applyChargeBtnView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // does not send two charge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txChargeNum = null;
    target.txInterfaceType = null;
    target.txChargeType = null;
    target.txChargePower = null;
    target.txChargeStrategy = null;
    target.txChargePriceElec = null;
    target.txChargePriceService = null;
    target.applyChargeBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    applyChargeBtnView.setOnClickListener(null);
    applyChargeBtnView = null;
  }
}
