/*
 * Binds nineteen FastParkLotActivity fields to views found under a root view. These cover the
 * search box, nested scroll layout, two paging rows with arrows and indicator, the balance banner,
 * the empty-state view and the pull-to-refresh list. Five views send clicks through debounced
 * listeners to the activity's one onClickEvent, which tells them apart by view id: the bottom back
 * button, the down and up arrows, the back button and the location button. unbind clears the
 * target and every field, then detaches the five listeners, and it throws if called a second time.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class FastParkLotActivity_ViewBinding implements Unbinder {
    private FastParkLotActivity target;

    /**
     * These five fields keep the clickable views only so unbind can remove their listeners; three
     * of them are also handed to the activity as fields.
     */
    private View viewBackBtnBottom;
    private View viewDownArrow;
    private View viewUpArrow;
    private View viewBackBtn;
    private View viewLocation;

    @UiThread
    public FastParkLotActivity_ViewBinding(FastParkLotActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastParkLotActivity_ViewBinding(final FastParkLotActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredView(source, R.id.park_lot_root_view, "field 'mRootView'");
        // The title is found by an id from the com.zhy.adapter R class, not the app's own R, so
        // the layout's title view must carry that id.
        target.mTitle = Utils.findRequiredView(source, com.zhy.adapter.R.id.title, "field 'mTitle'");
        // The description names both the field and the handler, so a missing view reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.back_btn_bottom, "field 'mBackBtnBottom' and method 'onClickEvent'");
        target.mBackBtnBottom = view;
        viewBackBtnBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // Typed lookups also check the view's class, so a layout view of another type fails here
        // rather than later at use.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_lot_search, "field 'mSearchEt'", EditText.class);
        target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_lot_search_loading, "field 'mSearchPb'", ProgressBar.class);
        target.mSearchClose = Utils.findRequiredView(source, R.id.park_lot_search_close, "field 'mSearchClose'");
        target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.park_lot_nested_layout, "field 'mNestedScrollLayout'", NestedScrollLayout.class);
        target.mLayoutTop = Utils.findRequiredView(source, R.id.park_lot_head_layout, "field 'mLayoutTop'");
        view = Utils.findRequiredView(source, R.id.park_lot_pager_down_arraw, "field 'mBtnDownArrow' and method 'onClickEvent'");
        target.mBtnDownArrow = view;
        viewDownArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.mTopPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_top, "field 'mTopPager'", FollowViewPager.class);
        target.mLayoutBottom = Utils.findRequiredView(source, R.id.park_lot_bottom_layout, "field 'mLayoutBottom'");
        target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
        view = Utils.findRequiredView(source, R.id.park_lot_pager_up_arrow, "field 'mBtnUpArrow' and method 'onClickEvent'");
        target.mBtnUpArrow = view;
        viewUpArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
        target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
        target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
        target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_lot_none_data, "field 'mNoneData'", ListNoDataView.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_list_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.park_list_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        // The back and location buttons get listeners but no activity field, so only this binding
        // holds references to them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.park_lot_location, "method 'onClickEvent'");
        viewLocation = view;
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
        FastParkLotActivity target = this.target;
        // Reading target into a local and nulling the field first means a repeated unbind fails
        // here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTitle = null;
        target.mBackBtnBottom = null;
        target.mSearchEt = null;
        target.mSearchPb = null;
        target.mSearchClose = null;
        target.mNestedScrollLayout = null;
        target.mLayoutTop = null;
        target.mBtnDownArrow = null;
        target.mTopPager = null;
        target.mLayoutBottom = null;
        target.mBottomPager = null;
        target.mBtnUpArrow = null;
        target.mBalanceEnoughLayout = null;
        target.mBalanceEnoughTv = null;
        target.mBalanceEnoughIv = null;
        target.mNoneData = null;
        target.mPullToRefreshRecyclerView = null;
        target.mViewPagerIndicator = null;

        // Each stored view is non-null here because the constructor either set all five or threw,
        // so these calls cannot hit a missing view.
        viewBackBtnBottom.setOnClickListener(null);
        viewBackBtnBottom = null;
        viewDownArrow.setOnClickListener(null);
        viewDownArrow = null;
        viewUpArrow.setOnClickListener(null);
        viewUpArrow = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
    }
}
