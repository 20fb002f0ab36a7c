/*
 * Adapter for the nearby car-park list. It binds each NearInfo to the item_near_park row through
 * one delegate that accepts every item.
 */
package com.lanlatro.epark.near.adapter.recycler.multi;

import android.app.Activity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The car-park list's rows: name, address, distance, free and total spaces.
 */
public class NearListAdapter extends MultiItemTypeAdapter<NearInfo> {

    public NearListAdapter(final Activity activity, List<NearInfo> data) {
        super(activity, data);
        addItemViewDelegate(new ItemViewDelegate<NearInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_near_park;
            }

            @Override
            public boolean isForViewType(NearInfo item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, NearInfo info, int position) {
                holder.setText(R.id.tv_near_name, info.getName());
                // Address and distance share one text view, separated by two spaces.
                holder.setText(R.id.tv_near_address, info.getAddress() + "  " + info.getDistanceString());
                // Free and total spaces fill frag_near_rest's two placeholders in that order. The
                // activity is captured only for this string lookup, which is why the constructor
                // parameter is final.
                holder.setText(R.id.tv_near_rest, activity.getString(R.string.frag_near_rest, info.getRest(), info.getTotal()));
            }
        });
    }
}
