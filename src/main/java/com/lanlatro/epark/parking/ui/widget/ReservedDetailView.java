/*
 * Builds one reservation page for a pager, showing the car plate and a countdown of the remaining
 * time. The page view is inflated lazily on the first getView with the application context; that
 * call also wires the click and countdown-end listeners given to the constructor and starts the
 * countdown. Later calls return the same view without restarting it. stopCountdown lets the owner
 * halt the timer and does nothing before the view exists.
 */
package com.lanlatro.epark.parking.ui.widget;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.EparkApplication;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.ActivityNavigator;

/**
 *
 *@function 预约详情 viewpager 页面
 */

public class ReservedDetailView {

    private View view;
    private TextView plateView;
    private CountdownView countdownView;
    private ResReservedDetailInfo info;
    CountdownView.OnCountdownEndListener countdownEndListener;
    View.OnClickListener clickListener;

    public ReservedDetailView(ResReservedDetailInfo info, View.OnClickListener clickListener, CountdownView.OnCountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
        this.info = info;
        this.clickListener = clickListener;
    }

    public View getView() {
        if (view == null) {
            view = View.inflate(EparkApplication.getInstance(), R.layout.view_reserved_detail_pager, null);
            plateView = (TextView) view.findViewById(R.id.tv_car_plate);
            countdownView = (CountdownView) view.findViewById(R.id.cv_reserved_count_pager);
            countdownView.setOnCountdownEndListener(countdownEndListener);
            // The plate is formatted by ActivityNavigator and trimmed before display.
            plateView.setText(ActivityNavigator.formatPlate(info.carnumber).trim());

            // Stopping first resets the timer before counting down from info.resttime, which the
            // CountdownView library reads as milliseconds.
            countdownView.stop();
            countdownView.start(info.resttime);
            view.setOnClickListener(clickListener);
        }
        // view is non-null here, since the block above has run at least once.
        refresh();
        return view;
    }

    public void refresh() {
        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void stopCountdown() {
        // countdownView is null until getView has been called.
        if (countdownView != null)
            countdownView.stop();
    }
}
