/*
 * Shows car-park search results in a RecyclerView through a single row delegate that matches every
 * item and reuses the item_pay_order layout. The park's name goes in the plate field and the
 * month-card note goes in the money field. getList hands back the list object given to the
 * constructor.
 */
package com.lanlatro.epark.card.adapter;

import android.app.Activity;

import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 停车场搜索结果: a car park's name, and whether it sells month cards.
 */
public class PloSearchAdapter extends MultiItemTypeAdapter<PloSearchInfo> {
    private final List<PloSearchInfo> list;

    public PloSearchAdapter(Activity activity, List<PloSearchInfo> list) {
        super(activity, list);
        this.list = list;
        addItemViewDelegate(new ItemViewDelegate<PloSearchInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_pay_order;
            }

            @Override
            public boolean isForViewType(PloSearchInfo item, int position) {
                // Always true, so this is the only row type and every item uses it.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, PloSearchInfo park, int position) {
                holder.setText(R.id.tv_order_plate, park.getName());
                // The empty string is set explicitly so that a recycled row that showed the note
                // for a park with cards does not keep it.
                holder.setText(R.id.tv_order_money, park.hasCard() ? "可办理月卡" : "");
            }
        });
    }

    public List<PloSearchInfo> getList() {
        return list;
    }
}
