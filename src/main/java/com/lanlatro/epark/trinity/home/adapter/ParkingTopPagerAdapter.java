package com.lanlatro.epark.trinity.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;

import java.util.List;

/**
 * The top pages of the current orders: plate, place and the park time (left, for a prepaid order).
 */
public class ParkingTopPagerAdapter extends PagerAdapter {
    private final List<ParkingOrderInfo> orders;
    private ViewGroup container;

    public ParkingTopPagerAdapter(List<ParkingOrderInfo> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_parking_top, container, false);
        ParkingOrderInfo info = orders.get(position);
        ((TextView) page.findViewById(R.id.parking_top_plate)).setText(info.carplate);
        ((TextView) page.findViewById(R.id.parking_top_place)).setText(info.secname + " " + info.berthcode);
        page.setTag(info);
        showTime(page);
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

    /** Shows the orders' park times again. */
    public void refreshTime() {
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            showTime(container.getChildAt(i));
        }
    }

    private void showTime(View page) {
        ParkingOrderInfo info = (ParkingOrderInfo) page.getTag();
        ((TextView) page.findViewById(R.id.parking_top_time)).setText(
                (info.isPrePaid() ? "剩余 " : "已停 ") + MoneyUtil.formatDuration(info.parktime));
    }
}
