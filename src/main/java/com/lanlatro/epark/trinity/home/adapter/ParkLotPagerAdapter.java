package com.lanlatro.epark.trinity.home.adapter;

import android.support.v4.view.PagerAdapter;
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
public class ParkLotPagerAdapter extends PagerAdapter {
    private final List<ParkingLotOrderInfoModel.OrderInfo> orders;
    private final boolean top;

    public ParkLotPagerAdapter(List<ParkingLotOrderInfoModel.OrderInfo> orders, boolean top) {
        this.orders = orders;
        this.top = top;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ParkingLotOrderInfoModel.OrderInfo info = orders.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(
                top ? R.layout.item_parking_top : R.layout.item_parking_bottom, container, false);
        if (top) {
            ((TextView) page.findViewById(R.id.parking_top_plate)).setText(info.carplate);
            ((TextView) page.findViewById(R.id.parking_top_place)).setText(info.parkname);
            ((TextView) page.findViewById(R.id.parking_top_time)).setText("已停 " + MoneyUtil.formatDuration(info.parktime));
        } else {
            ((TextView) page.findViewById(R.id.parking_bottom_money)).setText(
                    container.getContext().getString(R.string.rmb_zh, MoneyUtil.formatMoney(info.shouldpay)));
            page.findViewById(R.id.parking_bottom_pay).setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
