/*
 * Shows the user's month cards in a list with a single row type, and opens MonthCardDetailActivity
 * for the card tapped. Rows reuse the pay-order layout: its plate text shows the plate, its place
 * text the station, and its money text the card's end time. The click handler indexes, by row
 * position, the list passed to the constructor, so changes must go into that list for taps to hit
 * the right card.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardDetailActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 月卡列表: plate, station and end of each card; a card opens its renewal.
 */
public class MonthCardAdapter extends MultiItemTypeAdapter<ResMonthCardInfo> {

    public MonthCardAdapter(final Activity activity, final List<ResMonthCardInfo> cards) {
        super(activity, cards);
        addItemViewDelegate(new ItemViewDelegate<ResMonthCardInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_pay_order;
            }

            @Override
            public boolean isForViewType(ResMonthCardInfo item, int position) {
                // Every card uses the one layout.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ResMonthCardInfo card, int position) {
                holder.setText(R.id.tv_order_plate, card.carnumber);
                holder.setText(R.id.tv_order_place, card.sectionname);
                // The money field shows etime, not an amount.
                holder.setText(R.id.tv_order_money, card.etime);
            }
        });
        setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ResMonthCardInfo card = cards.get(position);
                // The detail screen gets the plate, station name, station id, card type id and
                // card id as separate extras, plus the whole card as "monthcardinfo".
                activity.startActivity(new Intent(activity, MonthCardDetailActivity.class)
                        .putExtra("carnumber", card.carnumber).putExtra("sectionname", card.sectionname)
                        .putExtra("sectionid", card.sectionid).putExtra("cardtypeid", card.cardtypeid)
                        .putExtra("monthcardid", card.monthcardid).putExtra("monthcardinfo", card));
            }
        });
    }
}
