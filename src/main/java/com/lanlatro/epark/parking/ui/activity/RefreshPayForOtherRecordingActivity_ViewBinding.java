/*
 * Looks up the tab strip, pager and right-hand title text of RefreshPayForOtherRecordingActivity
 * by id, assigns them to its fields, and nulls them on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshPayForOtherRecordingActivity_ViewBinding implements Unbinder {
    private RefreshPayForOtherRecordingActivity target;

    @UiThread
    public RefreshPayForOtherRecordingActivity_ViewBinding(RefreshPayForOtherRecordingActivity target) {
        // Without an explicit source view, lookups run against the window's decor view, which
        // requires the content view to have been set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshPayForOtherRecordingActivity_ViewBinding(RefreshPayForOtherRecordingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, naming the field in
        // the error, so a layout missing any of these three views fails at bind time.
        target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
        target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
        target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshPayForOtherRecordingActivity target = this.target;
        // target is cleared right after this check, so calling unbind twice throws here on the
        // second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutStop = null;
        target.viewPagerStop = null;
        target.txTitleRight = null;
    }
}
