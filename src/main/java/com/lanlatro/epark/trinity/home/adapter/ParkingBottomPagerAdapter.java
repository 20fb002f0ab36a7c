package com.lanlatro.epark.trinity.home.adapter;

import android.support.annotation.NonNull;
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
 * The bottom pages of the current orders: the amount and the pay button (renew for a prepaid order).
 */
public class ParkingBottomPagerAdapter extends PagerAdapter {

    public interface OnPayClickListener {
        void onPayClick(@NonNull ParkingOrderInfo data);
    }

    private final List<ParkingOrderInfo> orders;
    private OnPayClickListener onPayClickListener;

    public ParkingBottomPagerAdapter(List<ParkingOrderInfo> orders) {
        this.orders = orders;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_parking_bottom, container, false);
        final ParkingOrderInfo info = orders.get(position);
        ((TextView) page.findViewById(R.id.parking_bottom_money)).setText(
                container.getContext().getString(R.string.rmb_zh, MoneyUtil.formatMoney(info.shouldpay)));
        TextView pay = (TextView) page.findViewById(R.id.parking_bottom_pay);
        pay.setText(info.isPrePaid() ? "续费" : "缴费");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.onPayClick(info);
                }
            }
        });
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
