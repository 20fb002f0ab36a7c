/*
 * Builds the pages for car-park orders on top of OrderPagerAdapter, which calls createPage once
 * for each page it shows. One flag picks one of two layouts, so a top pager and a bottom pager
 * over the same order list each need their own instance. The top layout gets plate, car park name
 * and a parked-time label. The bottom layout gets the amount due, with its pay button hidden.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;

import java.util.List;

/**
 * The pages of the car-park orders: the top ones show car park, plate and time parked, the bottom
 * ones the amount (paid when leaving the car park).
 */
public class ParkLotPagerAdapter extends OrderPagerAdapter<ParkingLotOrderInfoModel.OrderInfo> {
    /**
     * Fixed at construction, so showing the other layout means building a new adapter; every page
     * from one instance uses the same layout.
     */
    private final boolean top;

    public ParkLotPagerAdapter(List<ParkingLotOrderInfoModel.OrderInfo> orders, boolean top) {
        super(orders);
        this.top = top;
    }

    @Override
    protected View createPage(ViewGroup container, ParkingLotOrderInfoModel.OrderInfo info) {
        View page = LayoutInflater.from(container.getContext()).inflate(
                top ? R.layout.item_parking_top : R.layout.item_parking_bottom, container, false);
        // The field ids used in each branch exist only in the matching layout, so this test must
        // agree with the layout picked just above.
        if (top) {
            ((TextView) page.findViewById(R.id.parking_top_plate)).setText(info.carplate);
            ((TextView) page.findViewById(R.id.parking_top_place)).setText(info.parkname);
            ((TextView) page.findViewById(R.id.parking_top_time)).setText("已停 " + MoneyUtil.formatDuration(info.parktime));
        } else {
            ((TextView) page.findViewById(R.id.parking_bottom_money)).setText(
                    container.getContext().getString(R.string.rmb_zh, MoneyUtil.formatMoney(info.shouldpay)));
            // The bottom layout is shared with ParkingBottomPagerAdapter; here the button is
            // hidden and gets no listener, so a car-park page offers no pay action.
            page.findViewById(R.id.parking_bottom_pay).setVisibility(View.GONE);
        }
        return page;
    }
}
