/*
 * A list adapter with a single row type for pay-for-others records. One delegate takes every
 * record and fills item_pay_order with the plate, the place and times, and the amount actually
 * paid.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.app.Activity;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 代缴记录: a row a payment made for someone else (plate, place, time, amount paid).
 */
public class PayOtherHistoryAdapter extends MultiItemTypeAdapter<StopRecodeInfoNew> {

    public PayOtherHistoryAdapter(Activity activity, List<StopRecodeInfoNew> datas) {
        super(activity, datas);
        addItemViewDelegate(new ItemViewDelegate<StopRecodeInfoNew>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_pay_order;
            }

            @Override
            public boolean isForViewType(StopRecodeInfoNew item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, StopRecodeInfoNew info, int position) {
                holder.setText(R.id.tv_order_plate, info.carplate);
                // Two lines: area and berth code, then entry and exit times; for example, area A,
                // berth 012, in 08:00, out 09:30 gives "A 012" over "08:00 - 09:30". A null field
                // prints as "null".
                holder.setText(R.id.tv_order_place, info.parkingarea + " " + info.berthcode + "\n" + info.intime + " - " + info.outtime);
                // mContext comes from the parent adapter; the amount formatted by MoneyUtil fills
                // the rmb_zh format string.
                holder.setText(R.id.tv_order_money, mContext.getString(R.string.rmb_zh, MoneyUtil.formatMoney(info.actualpay)));
            }
        });
    }
}
