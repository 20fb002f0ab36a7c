/*
 * Binds RefreshViolationInquiryActivity's SlidingTabLayout and ViewPager by id, and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as the search root, while
 * the two-argument one accepts any root view. Each lookup checks both presence and type and throws
 * with the field name otherwise, so a layout change to either id fails at bind time.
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

public class RefreshViolationInquiryActivity_ViewBinding implements Unbinder {
    private RefreshViolationInquiryActivity target;

    @UiThread
    public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target, View source) {
        this.target = target;

        target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
        target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshViolationInquiryActivity target = this.target;
        // The cleared target makes a repeated unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutStop = null;
        target.viewPagerStop = null;
    }
}
