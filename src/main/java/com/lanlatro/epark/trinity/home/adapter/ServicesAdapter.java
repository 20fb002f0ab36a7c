/*
 * Binds a list of services to RecyclerView rows through the MultiItemTypeAdapter library. A single
 * delegate accepts every item, so all rows use item_car_services and show the item's show title
 * and description.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The rows of 车生活's services: title and description.
 */
public class ServicesAdapter extends MultiItemTypeAdapter<ResCarServicesInfo> {

    public ServicesAdapter(Context context, List<ResCarServicesInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResCarServicesInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_car_services;
            }

            @Override
            public boolean isForViewType(ResCarServicesInfo item, int position) {
                // Returning true for each item makes this the only view type; adding a second
                // delegate would require a real test here so the two can be told apart.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ResCarServicesInfo info, int position) {
                holder.setText(R.id.item_car_services_title, info.getShowtitle());
                holder.setText(R.id.item_car_services_desc, info.getDescription());
            }
        });
    }
}
