/*
 * Butter Knife binding for ElectronicInvoiceAreaActivity: the constructor assigns the tab strip
 * and the pager from the source view with required, typed lookups, which fail on a missing id or a
 * wrong class. unbind clears both fields and may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ElectronicInvoiceAreaActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceAreaActivity target;

  @UiThread
  public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target) {
    // Uses the window's decor view as the source when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_electronic, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_electronic, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceAreaActivity target = this.target;
    // Calling unbind again throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
