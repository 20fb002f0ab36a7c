/*
 * Shows a running charging order with elapsed time, amount, energy and state of charge, and lets
 * the user end it. The presenter delivers the order through showChargingOrder, which fills the
 * views and starts a one-second Handler tick. Each tick adds 1000 ms to the order's chargetime and
 * redraws it, and every fifth tick asks the presenter for a fresh order; onResume also requests
 * it. keepScreenOn runs while charging on resume and on a change of state, and cancelKeepScreenOn
 * runs on pause.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.lanlatro.epark.trinity.home.contract.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;
import com.lanlatro.epark.trinity.home.presenter.ChargingPresenter;
import com.lanlatro.epark.trinity.utils.ViewUtil;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;

public class ChargingActivity extends
        BasisActivity<ChargingPresenter>
        implements ChargingContract.ChargingView {

    @BindView(R.id.fast_charge_btn)
    TextView mBtnEnd;
    @BindView(R.id.fast_charge_consuming_time)
    TextView mTime;
    @BindView(R.id.fast_charge_amount)
    TextView mAmount;
    @BindView(R.id.fast_charge_degree)
    TextView mDegree;
    @BindView(R.id.fast_charge_electric_quantity)
    TextView mElectricQuantity;

    private ChargingOrderInfo chargingOrder;

    /**
     * Whether the last reported order was valid; onResume uses it, and showChargingOrder compares
     * against it to detect a change.
     */
    private boolean charging;
    /**
     * Ticks between status queries; at one tick per second this is a query about every 5 seconds.
     */
    private final long pollIntervalTicks = 5;

    /**
     * Runs the once-a-second tick, which reschedules itself; scheduleTick removes pending messages
     * first so only one chain runs.
     */
    private Handler timerHandler = new Handler(new Handler.Callback() {
        // Counts ticks for the life of the handler; it is not reset when a new order arrives.
        private int tickCount;

        @Override
        public boolean handleMessage(Message msg) {
            if (ChargingActivity.this.chargingOrder != null) {
                tickCount++;
                // Advances the order's time locally between server updates, e.g. 61000 becomes
                // 62000 and shows as 62 seconds.
                ChargingActivity.this.chargingOrder.chargetime += 1000;
                // The next tick is scheduled only while chargetime is not negative; the status
                // query below can still run on this tick.
                if (ChargingActivity.this.chargingOrder.chargetime >= 0) {
                    showElapsed(ChargingActivity.this.chargingOrder.chargetime);
                    ChargingActivity.this.timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
                // With an interval of 5, ticks 5, 10, 15 and so on trigger requestStatus.
                if (tickCount % pollIntervalTicks == 0) {
                    requestStatus();
                }
            }
            return false;
        }
    });

    public static void start(Context mContext) {
        // Opens the class Subclass.resolve returns for ChargingActivity.
        mContext.startActivity(new Intent(mContext, Subclass.resolve(ChargingActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_charging;
    }

    @Override
    public void initPresenter() {
        presenter = new ChargingPresenter(this, this, new ChargingModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        ViewUtil.fitStatusBar(this, new View[]{findViewById(R.id.back_btn)});

        // The end button stays disabled until a valid order arrives.
        setEndEnabled(false);

        EventTracker.onEvent(this.activity, "Charge_timer");
    }

    private void requestStatus() {
        if (presenter != null) {
            presenter.queryChargingOrder();
        }
    }

    protected void submitAction(String id, boolean isEnd) {
        // A null id or absent presenter is ignored; isEnd is passed through unchanged.
        if (presenter != null && id != null) {
            presenter.endCharge(id, isEnd);
        }
    }

    protected void setEndEnabled(boolean v) {
        if (mBtnEnd != null) {
            mBtnEnd.setEnabled(v);
        }
    }

    protected void setEndText(String text) {
        if (mBtnEnd != null) {
            mBtnEnd.setText(text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (charging) {
            keepScreenOn();
        }
        // Querying on every resume refreshes the order after the screen was in the background.
        requestStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelKeepScreenOn();
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks and nulls the handler before the superclass teardown.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.onEvent(this.activity, "Charge_return");
    }


    @OnClick({R.id.back_btn,  R.id.fast_charge_btn})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.fast_charge_btn:
                // Only an order with a non-empty id can be ended; true is passed as the isEnd
                // flag.
                if (chargingOrder != null && !chargingOrder.orderid.isEmpty()) {
                    submitAction(chargingOrder.orderid, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showChargingOrder(ChargingOrderInfo order, boolean valid) {
        // True when validity changed since the last report, e.g. the first valid order after
        // start, while charging is still false.
        boolean isFirstRun = charging != valid;
        this.charging = valid;
        if (valid) {
            this.chargingOrder = order;

            // ui
            setEndText(getString(R.string.end_charge));
            setEndEnabled(true);

            // While charging the energy goes through formatElectric; otherwise the raw value is
            // shown, or "0.000" when empty.
            if(order.isCharging()){
                mDegree.setText(BerthImageUrlBuilder.formatElectric(order.chargeelectric));
            }else {
                if(!TextUtils.isEmpty(order.chargeelectric)) {
                    mDegree.setText(order.chargeelectric);
                }else{
                    mDegree.setText("0.000");
                }
            }

            // With no money value, the order's message fills the amount field; the state-of-charge
            // field does the same when soc is empty or charging has stopped.
            if(!TextUtils.isEmpty(order.money)){
                mAmount.setText(getString(R.string.rmb_zh, MoneyUtil.formatMoney(order.money)));
            }else{
                mAmount.setText(order.msg);
            }


            if(!TextUtils.isEmpty(order.soc)&&order.isCharging()) {
                mElectricQuantity.setText(order.soc);
            }else{
                mElectricQuantity.setText(order.msg);
            }

            // The server value replaces the locally advanced chargetime on each update.
            showElapsed(order.chargetime);

            // timer
            scheduleTick();
            // keepScreenOn runs only on a change of validity, not on every polled update.
            if (isFirstRun) {
                keepScreenOn();
            }
        } else {
            // An invalid order closes the screen with a toast.
            showToast("该订单已结束");
            finish();
        }
    }

    @Override
    public void onChargeEnded() {
    }

    @Override
    public void onEndChargeFailed(String msg) {
        // After a failed end request the label is reset but the button stays disabled until a
        // later valid order enables it again.
        showToast(msg);
        setEndText(getString(R.string.end_charge));
        setEndEnabled(false);
    }

    @Override
    public void onOrderClosed(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void onQueryFailed(String msg) {
        // A failed query disables ending in the same way until a valid order arrives.
        showToast(msg);
        setEndText(getString(R.string.end_charge));
        setEndEnabled(false);
    }

    /**
     * Shown in whole seconds, e.g. 62500 ms gives 62.
     */
    private void showElapsed(long elapsedMillis) {
        if (mTime != null) {
            mTime.setText(MoneyUtil.formatDuration(elapsedMillis / 1000));
        }
    }

    private void scheduleTick() {
        // Removing pending ticks first keeps a single tick chain, so repeated order updates do not
        // speed up the timer.
        timerHandler.removeMessages(0);
        if (chargingOrder != null) {
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopTimer() {
        // The null check makes a second call do nothing.
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
            timerHandler = null;
        }
    }

}
