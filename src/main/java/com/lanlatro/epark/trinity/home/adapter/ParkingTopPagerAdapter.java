/*
 * Builds the top pages of road parking orders and lets the caller redraw their time labels without
 * rebuilding the pages. Each page carries its order as its view tag. refreshTime walks the
 * children of the last container passed to createPage and re-reads parktime from each tagged
 * order. New times therefore appear only if those order objects were updated, and before any page
 * is built refreshTime does nothing.
 */
package com.lanlatro.epark.trinity.home.adapter;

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
public class ParkingTopPagerAdapter extends OrderPagerAdapter<ParkingOrderInfo> {
    /**
     * Remembered from createPage and null until the first page is built; refreshTime relies on it.
     */
    private ViewGroup container;

    public ParkingTopPagerAdapter(List<ParkingOrderInfo> orders) {
        super(orders);
    }

    @Override
    protected View createPage(ViewGroup container, ParkingOrderInfo info) {
        this.container = container;
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_parking_top, container, false);
        ((TextView) page.findViewById(R.id.parking_top_plate)).setText(info.carplate);
        ((TextView) page.findViewById(R.id.parking_top_place)).setText(info.secname + " " + info.berthcode);
        // The tag is how showTime finds the order again later, since refreshTime only has the
        // child views.
        page.setTag(info);
        showTime(page);
        return page;
    }

    /** Shows the orders' park times again. */
    public void refreshTime() {
        // Each child is taken to be a page from this adapter, because showTime casts its tag to
        // ParkingOrderInfo.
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
