/*
 * Butter Knife binding for DiscountActivity: the constructor assigns each annotated view field
 * from the source view, and unbind sets them back to null. Every lookup except the rate text is
 * required, so a layout missing one of those ids fails during binding. A second unbind call
 * throws, because the first one clears target.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    target.list_no_data = Utils.findRequiredView(source, R.id.list_no_data, "field 'list_no_data'");
    target.layout_discount_panel = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'layout_discount_panel'");
    target.iv_discount_valid = Utils.findRequiredView(source, R.id.iv_discount_valid, "field 'iv_discount_valid'");
    // Optional lookup: a missing id leaves the field null instead of failing.
    target.tx_discount_rate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'tx_discount_rate'", TextView.class);
    target.tx_discount_name = Utils.findRequiredViewAsType(source, R.id.tx_discount_name, "field 'tx_discount_name'", TextView.class);
    target.tx_discount_time = Utils.findRequiredViewAsType(source, R.id.tx_discount_time, "field 'tx_discount_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_no_data = null;
    target.layout_discount_panel = null;
    target.iv_discount_valid = null;
    target.tx_discount_rate = null;
    target.tx_discount_name = null;
    target.tx_discount_time = null;
  }
}
