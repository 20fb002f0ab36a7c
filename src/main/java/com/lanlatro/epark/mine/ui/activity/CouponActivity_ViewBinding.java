/*
 * Assigns CouponActivity's tab strip and pager from its view tree, and nulls them on unbind.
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

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Without a source view, lookups start from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, naming
        // the field in the message.
        target.tabLayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tabLayoutStop'", SlidingTabLayout.class);
        target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // Unbinding twice throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutStop = null;
        target.viewPagerStop = null;
    }
}
