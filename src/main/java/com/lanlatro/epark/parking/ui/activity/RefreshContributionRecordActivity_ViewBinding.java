/*
 * Binds the tab strip and pager of RefreshContributionRecordActivity from the decor view or a
 * given root, throwing if either id is missing or has the wrong type. unbind clears both fields
 * and may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshContributionRecordActivity_ViewBinding implements Unbinder {
  private RefreshContributionRecordActivity target;

  @UiThread
  public RefreshContributionRecordActivity_ViewBinding(RefreshContributionRecordActivity target) {
    // The decor view is the default root, so lookups need the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshContributionRecordActivity_ViewBinding(RefreshContributionRecordActivity target,
      View source) {
    this.target = target;

    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshContributionRecordActivity target = this.target;
    if (target == null) {
      // A second unbind throws because the target was already set to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
