/*
 * Builds the bottom pages of road parking orders: each page shows the amount due and a button
 * labelled by the order's isPrePaid. Taps go to the single listener set through
 * setOnPayClickListener. The listener is read when the button is tapped, not when the page is
 * built, so it may be set or replaced after pages exist. With no listener set, taps do nothing.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;

import java.util.List;

/**
 * The bottom pages of the current orders: the amount and the pay button (renew for a prepaid order).
 */
public class ParkingBottomPagerAdapter extends OrderPagerAdapter<ParkingOrderInfo> {

    public interface OnPayClickListener {
        void onPayClick(@NonNull ParkingOrderInfo data);
    }

    /**
     * May stay null; the click handler checks it on every tap.
     */
    private OnPayClickListener onPayClickListener;

    public ParkingBottomPagerAdapter(List<ParkingOrderInfo> orders) {
        super(orders);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    protected View createPage(ViewGroup container, ParkingOrderInfo info) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_parking_bottom, container, false);
        ((TextView) page.findViewById(R.id.parking_bottom_money)).setText(
                container.getContext().getString(R.string.rmb_zh, MoneyUtil.formatMoney(info.shouldpay)));
        TextView pay = (TextView) page.findViewById(R.id.parking_bottom_pay);
        // For example, a prepaid order reads 续费 and any other order reads 缴费; both labels lead to
        // the same callback.
        pay.setText(info.isPrePaid() ? "续费" : "缴费");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    // Passes the order captured when this page was built, so the callback gets the
                    // exact object the page displays.
                    onPayClickListener.onPayClick(info);
                }
            }
        });
        return page;
    }
}
