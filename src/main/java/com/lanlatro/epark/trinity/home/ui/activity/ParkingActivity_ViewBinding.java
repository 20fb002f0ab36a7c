/*
 * Looks up ParkingActivity's views under a root view, stores them in the activity's fields, and
 * routes back-button clicks to its onClickEvent; unbind reverses all of this. The one-argument
 * constructor uses the activity's window decor view as the root. Construction fills every field
 * listed, and unbind must run exactly once afterwards, when the views are no longer used.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;

/**
 * Binds ParkingActivity's views and sends back button clicks to onClickEvent.
 */
public class ParkingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and fails.
     */
    private ParkingActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View viewBackBtn;

    @UiThread
    public ParkingActivity_ViewBinding(ParkingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under the root. The quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtn' and method 'onClickEvent'");
        target.mBtn = Utils.castView(view, R.id.back_btn, "field 'mBtn'", ImageView.class);
        viewBackBtn = view;
        // The debouncing listener drops clicks that arrive before the main thread returns to its
        // queue after the first one, so a double tap can't run onClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTopLayout = Utils.findRequiredView(source, R.id.nested_top_layout, "field 'mTopLayout'");
        // The AsType lookups also check the view's class and throw on a mismatch, whereas
        // findRequiredView returns a plain View.
        target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.parking_nested_layout, "field 'mNestedScrollLayout'", LinearLayout.class);
        target.mTopPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_top, "field 'mTopPager'", FollowViewPager.class);
        target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.parking_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
        target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
        target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingActivity target = this.target;
        // A second unbind fails here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released even while the activity object lives on.
        target.mBtn = null;
        target.mTopView = null;
        target.mTopLayout = null;
        target.mNestedScrollLayout = null;
        target.mTopPager = null;
        target.mBottomPager = null;
        target.mViewPagerIndicator = null;
        target.mBalanceEnoughTv = null;
        target.mBalanceEnoughIv = null;
        target.mBalanceEnoughLayout = null;

        // Detaching the listener drops its reference to the activity, which the click handler
        // captured.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
