/*
 * Binds a FastChargeActivity's back button and header title from a root view, and clears both on
 * unbind. Both lookups are required, so a layout missing either id makes construction throw, and a
 * second unbind throws as well.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class FastChargeActivity_ViewBinding implements Unbinder {
  private FastChargeActivity target;

  @UiThread
  public FastChargeActivity_ViewBinding(FastChargeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastChargeActivity_ViewBinding(FastChargeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headTitle = null;
  }
}
