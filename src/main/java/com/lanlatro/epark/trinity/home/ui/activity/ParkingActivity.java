/*
 * Shows the user's active parking orders in two linked pagers, driven by a one-second timer. Each
 * tick advances every order's parking time, and every 30 ticks the timer quietly reloads orders
 * from the presenter. The presenter calls showOrders, which fills one list shared by both pager
 * adapters, makes the pagers follow each other, and uses the first order to decide on a
 * low-balance banner. Resuming reloads with a loading indicator, and destroying stops the tick
 * timer for good. Pay clicks on the bottom pager branch on build flavor and order kind into
 * renewal or contribution screens.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkingTopPagerAdapter;
import com.lanlatro.epark.trinity.home.contract.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class ParkingActivity<T extends ParkingPresenter> extends BasisActivity<T>
        implements View.OnClickListener, ParkingContract.ParkingView, ParkingBottomPagerAdapter.OnPayClickListener {

    @BindView(R.id.back_btn)
    ImageView mBtn;

    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.nested_top_layout)
    View mTopLayout;
    @BindView(R.id.parking_nested_layout)
    LinearLayout mNestedScrollLayout;

    @BindView(R.id.parking_pager_top)
    FollowViewPager mTopPager;

    @BindView(R.id.parking_pager_bottom)
    FollowViewPager mBottomPager;

    @BindView(R.id.parking_pager_indicator_top)
    ViewPagerIndicator mViewPagerIndicator;

    @BindView(R.id.parking_balance_enough_tv)
    TextView mBalanceEnoughTv;
    @BindView(R.id.parking_balance_enough_iv)
    View mBalanceEnoughIv;
    @BindView(R.id.parking_balance_enough_layout)
    View mBalanceEnoughLayout;

    private ParkingTopPagerAdapter topPagerAdapter;
    private ParkingBottomPagerAdapter bottomPagerAdapter;
    /**
     * Cleared once the user closes the banner and never set back, so later reloads that find the
     * balance short no longer show it during this activity's life.
     */
    boolean showBalanceEnough = true;

    public static void start(Context context) {
        // Launches ParkingSubActivity rather than this class; FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing instance forward and closes the activities above it.
        Intent starter = new Intent(context, ParkingSubActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_parking;
    }

    @Override
    public void initPresenter() {
        // The unchecked cast lets subclasses typed on a ParkingPresenter subtype reuse this
        // wiring; the presenter receives this activity both as context and as the view.
        presenter = (T) new ParkingPresenter(this, this, new ParkingModel());
    }

    @Override
    protected void initFragment() {

    }

    @Override
    public void initView() {
        mBalanceEnoughLayout.setVisibility(View.GONE);
        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);

        // Highlight the text after the full-width comma
        String recharges = mBalanceEnoughTv.getText().toString();
        // If no comma is found, the text keeps its plain colour; a comma as the last character
        // gives an empty span.
        int start = recharges.indexOf("，");

        if (start != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(recharges);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), recharges.indexOf("，") + 1, recharges.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(style);
        }
        // The first tick arrives one second after setup, independent of the load that onResume
        // starts.
        startTimer();
        EventTracker.onEvent(activity, "Park_timer ");
    }

    @Override
    protected void onTimeLasting(int rtime) {
        super.onTimeLasting(rtime);
        // Only positive durations are reported.
        if (rtime > 0) {
            EventTracker.onEventValue(activity, "Park_timerlasting", rtime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTiming();
        // true asks the presenter for a visible loading state; timer-driven reloads pass false.
        loadData(true);
    }

    public void loadData(boolean loading) {
        // presenter stays null until initPresenter has run, so an earlier call does nothing.
        if (presenter != null) {
            presenter.loadData(loading);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTiming();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so no tick reaches the views during teardown.
        stopTimer();
        super.onDestroy();
    }


    private void refreshAdapters() {
        if (bottomPagerAdapter != null) {
            bottomPagerAdapter.notifyDataSetChanged();
        }
        if (topPagerAdapter != null) {
            topPagerAdapter.notifyDataSetChanged();
        }
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back_btn})
    void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }

    }

    /**
     * The same list instance goes to both adapters when they are first created, so later
     * showOrders calls refill it in place and need only notifyDataSetChanged, never a new adapter.
     */
    private List<ParkingOrderInfo> orderList = new ArrayList<>();

    protected ParkingTopPagerAdapter createTopAdapter(List<ParkingOrderInfo> infos) {
        return new ParkingTopPagerAdapter(infos);
    }

    protected ParkingBottomPagerAdapter createBottomAdapter(List<ParkingOrderInfo> infos) {
        return new ParkingBottomPagerAdapter(infos);
    }

    @Override
    public void showOrders(List<ParkingOrderInfo> orderInfos, boolean haveOrder) {

        // Cleared before the haveOrder check, so the finishing branch also leaves the timer
        // nothing to count.
        orderList.clear();
        if (haveOrder) {
            if (topPagerAdapter == null) {
                topPagerAdapter = createTopAdapter(orderList);
                mTopPager.setAdapter(topPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }

            if (bottomPagerAdapter == null) {
                bottomPagerAdapter = createBottomAdapter(orderList);
                bottomPagerAdapter.setOnPayClickListener(this);
                mBottomPager.setAdapter(bottomPagerAdapter);
            }

            orderList.addAll(orderInfos);

            refreshAdapters();

            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);

            // Assumes orderInfos has at least one entry whenever haveOrder is true; an empty list
            // throws here.
            ParkingOrderInfo info = orderInfos.get(0);

            // For a pre-paid first order the banner keeps its current visibility. Otherwise it
            // shows only when recharge is supported, the order is short of funds, and the user has
            // not dismissed it.
            if (!info.isPrePaid()) {
                if (ConfigureManager.getConfigure().isSupportRecharge() && !info.isPayEnough() && showBalanceEnough) {
                    mBalanceEnoughLayout.setVisibility(View.VISIBLE);
                } else {
                    mBalanceEnoughLayout.setVisibility(View.GONE);
                }
            }
        } else {
            showToast("\u8be5\u8ba2\u5355\u5df2\u7ed3\u675f");
            finish();
        }

    }


    /**
     * Counted in ticks; at one tick per second, tickCount 30, 60 and 90 each trigger a reload.
     */
    private static final long timerInterval = 30;
    // Ticks every second: updates park times and reloads orders every 30 ticks
    private Handler timerHandler = new Handler(new Handler.Callback() {
        int tickCount = 0;

        @Override
        public boolean handleMessage(Message msg) {

            // Pre-paid orders count remaining time down by one per tick and all others count
            // elapsed time up; the top adapter redraws after each change.
            if (!orderList.isEmpty() && topPagerAdapter != null) {
                for (ParkingOrderInfo orderInfo : orderList) {
                    if (orderInfo.isPrePaid()) {
                        --orderInfo.parktime;
                    } else {
                        ++orderInfo.parktime;
                    }
                    topPagerAdapter.refreshTime();
                }
            }

            ++tickCount;
            if (presenter != null && (tickCount % timerInterval == 0)) {
                loadData(false);
            }

            // Re-arms itself every tick; startTimer removes any pending tick first, so at most one
            // is queued.
            startTimer();

            return false;
        }
    });

    private void startTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopTimer() {
        if (timerHandler != null) {
            // With the handler nulled, every later startTimer becomes a no-op, including one
            // reached from a tick already running.
            timerHandler.removeMessages(0);
            timerHandler = null;
        }
    }


    @Override
    public void onClick(View v) {
        // Closing via the image hides the banner for good, while tapping the text opens the
        // recharge entry and leaves the banner as it is.
        switch (v.getId()) {
            case R.id.parking_balance_enough_iv:
                showBalanceEnough = false;
                mBalanceEnoughLayout.setVisibility(View.GONE);
                break;
            case R.id.parking_balance_enough_tv:
                ActivityNavigator.startMainItem(ParkingActivity.this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
        }
    }

    @Override
    public void onPayClick(@NonNull ParkingOrderInfo data) {
        // Example: on the xuzhou flavor, a post-paid order not applied via PDA matches no branch,
        // so the click does nothing; on other flavors the same order goes to handleContribute.
        if ("xuzhou".equals(AppConfig.FLAVOR) && data.isApplyWayForPDA()) {
            handleContribute(data);
        } else if (data.isPrePaid()) {
            // Pre-paid orders open FastParkActivity to renew this berth's order.
            FastParkActivity.builder().berthCode(data.berthcode).parkType(FastParkActivity.PARK_TYPE_RENEW)
                    .orderId(data.orderid).start(this);
        } else if (data.isPostPaid()) {
            if (!"xuzhou".equals(AppConfig.FLAVOR)) {
                handleContribute(data);
            }
        }
    }

    private void handleContribute(@NonNull ParkingOrderInfo data) {
        // Both the app configuration and the order must allow contribution, and an order that is
        // neither for the detail screen nor the countdown screen opens nothing.
        if (ConfigureManager.getConfigure().isNeedContribute() && data.isCanContribute()) {
            if (data.isToContributeDetail()) {
                Intent intent = new Intent();
                intent.setClass(activity, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", data.orderid);
                intent.putExtra("timeinfo", data);
                activity.startActivity(intent);
            } else if (data.isToContributeCountDown()) {
                Intent intent = new Intent();
                intent.setClass(activity, PayResultCountDownActivity.class);
                PayResultInfo info = new PayResultInfo(data.freepaymessage, true);
                // The countdown is copied only when present; otherwise PayResultInfo keeps
                // whatever its constructor set.
                if (data.countdown != null) {
                    info.setCountdown(data.countdown);
                }
                intent.putExtra("PayResultInfo", info);
                activity.startActivity(intent);
            }
        }
    }
}
