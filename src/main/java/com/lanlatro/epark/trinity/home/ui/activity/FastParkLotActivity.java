/*
 * Shows the user's car-park orders in two pagers that turn together, a low-balance banner above
 * them, and a searchable list of nearby car parks below. initView wires the views and adapters,
 * and initData asks the presenter for the orders and runs the first search. The presenter answers
 * through showOrders and showParks. Both pager adapters are given the same orders list, which
 * showOrders refills in place before notifying them. Text edits, the clear button and the location
 * button all end in search, so the keyword box drives the park list.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.ui.adapter.NearParkAdapter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.adapter.ParkLotPagerAdapter;
import com.lanlatro.epark.trinity.home.contract.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场: the user's car-park orders in two linked pagers (with the balance-not-enough banner),
 * and below them the car parks near the user, searched by the keyword typed.
 */
public class FastParkLotActivity extends BasisActivity<FastParkLotPresenter>
        implements FastParkLotContract.FastParkLotView, View.OnClickListener {

    /**
     * None of these views is assigned in this class; initView and every callback expect them to be
     * set before they run.
     */
    View mRootView;
    View mTitle;
    View mBackBtnBottom;
    EditText mSearchEt;
    ProgressBar mSearchPb;
    View mSearchClose;
    NestedScrollLayout mNestedScrollLayout;
    View mLayoutTop;
    View mBtnDownArrow;
    FollowViewPager mTopPager;
    View mLayoutBottom;
    FollowViewPager mBottomPager;
    View mBtnUpArrow;
    View mBalanceEnoughLayout;
    TextView mBalanceEnoughTv;
    View mBalanceEnoughIv;
    ListNoDataView mNoneData;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    ViewPagerIndicator mViewPagerIndicator;

    /**
     * Handed to both pager adapters in initView; showOrders refills this same list in place and
     * then notifies them, rather than creating a new list.
     */
    private final List<ParkingLotOrderInfoModel.OrderInfo> orders = new ArrayList<>();
    private final NearParkAdapter parkAdapter = new NearParkAdapter();
    /**
     * Cleared when the user closes the banner with its icon. From then on, showOrders keeps the
     * banner hidden for the life of this activity, even for orders whose balance is not enough.
     */
    private boolean showBalanceEnough = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_lot;
    }

    @Override
    protected void initPresenter() {
        presenter = new FastParkLotPresenter(this, this, new ParkingModel());
    }

    @Override
    protected void initView() {
        ((TextView) mTitle).setText("停车场");
        // The top pager gets true and the bottom pager gets false over the same orders, so a page
        // index means the same order in both.
        mTopPager.setAdapter(new ParkLotPagerAdapter(orders, true));
        mBottomPager.setAdapter(new ParkLotPagerAdapter(orders, false));
        // Each pager follows the other, so swiping either one turns both to the same page.
        // FollowViewPager skips the call when the other pager is already on that page, which stops
        // the pair from calling each other endlessly.
        mTopPager.setFollowViewPager(mBottomPager);
        mBottomPager.setFollowViewPager(mTopPager);
        // The indicator tracks only the top pager; that is enough because the bottom pager is kept
        // on the same page.
        mViewPagerIndicator.setViewPager(mTopPager);
        // Start with the orders unfolded, so there is no up arrow, and with the banner hidden
        // until showOrders decides on it.
        mBtnUpArrow.setVisibility(View.GONE);
        mBalanceEnoughLayout.setVisibility(View.GONE);
        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);
        mSearchClose.setOnClickListener(this);
        mSearchPb.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(parkAdapter);
        // Every edit runs a new search with the trimmed text, including the empty text set by the
        // clear button.
        mSearchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
        // Orders and parks load independently. The first search uses the box's current text, just
        // as a later edit would.
        presenter.loadOrders(true);
        search();
    }

    private void search() {
        // The progress bar stays visible until showParks hides it. Trimming means a keyword of
        // only spaces is sent as an empty string.
        mSearchPb.setVisibility(View.VISIBLE);
        presenter.searchParks(mSearchEt.getText().toString().trim());
    }

    /**
     * Dispatches by view id: the two back buttons close the screen, the arrows fold and unfold the
     * orders, and the location button repeats the search with the current text.
     */
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.back_btn_bottom:
                finish();
                break;
            case R.id.park_lot_pager_down_arraw:
                // the orders fold away and leave the screen to the car parks
                mLayoutTop.setVisibility(View.GONE);
                mBtnUpArrow.setVisibility(View.VISIBLE);
                break;
            // Unfold: the orders come back and the up arrow hides again.
            case R.id.park_lot_pager_up_arrow:
                mLayoutTop.setVisibility(View.VISIBLE);
                mBtnUpArrow.setVisibility(View.GONE);
                break;
            case R.id.park_lot_location:
                search();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag is cleared as well as the layout hidden, so later order reloads in
            // showOrders don't bring the banner back.
            case R.id.parking_balance_enough_iv:
                showBalanceEnough = false;
                mBalanceEnoughLayout.setVisibility(View.GONE);
                break;
            case R.id.parking_balance_enough_tv:
                // Tapping the banner text opens the recharge item instead of closing the banner.
                ActivityNavigator.startMainItem(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
            case R.id.park_lot_search_close:
                // Setting the text fires the watcher, so clearing also runs a search with an empty
                // keyword.
                mSearchEt.setText("");
                break;
        }
    }

    @Override
    public void showOrders(List<ParkingLotOrderInfoModel.OrderInfo> list) {
        // A null list leaves no orders, which hides both the bottom pager and the banner below.
        orders.clear();
        if (list != null) {
            orders.addAll(list);
        }
        mTopPager.getAdapter().notifyDataSetChanged();
        mBottomPager.getAdapter().notifyDataSetChanged();
        // All three views are notified after the list changes; otherwise the pagers and indicator
        // would keep the old page count.
        mViewPagerIndicator.notifyDataSetChanged();
        mLayoutBottom.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
        // The banner shows only when there is at least one order, it hasn't been closed, and the
        // first order's ispayenough isn't "1". The isEmpty test comes first, so get(0) never runs
        // on an empty list. For example, a first order with ispayenough "0" shows the banner,
        // while "1" hides it.
        mBalanceEnoughLayout.setVisibility(!orders.isEmpty() && showBalanceEnough
                && !"1".equals(orders.get(0).ispayenough) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showParks(List<NearInfo> parks) {
        // Any answer ends the search spinner. A null or empty list shows the no-data view and
        // hides the park list.
        mSearchPb.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.onRefreshComplete(parks != null);
        parkAdapter.setItems(parks);
        boolean empty = parks == null || parks.isEmpty();
        mNoneData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPullToRefreshRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
