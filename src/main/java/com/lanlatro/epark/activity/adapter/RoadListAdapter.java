/*
 * Fills a ListView-style list from a list of RoadInfo. getCount and getItem read the list given to
 * the constructor, which is held by reference, not copied. getView reuses or inflates an
 * item_near_park row and writes three things into it: the road's name, its address followed by its
 * distance, and a formatted free-of-total count.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.pub.lintong.R;

import java.util.List;

/**
 * The road list's rows: name, address and distance, free and total spaces.
 */
public class RoadListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RoadInfo> roads;

    public RoadListAdapter(Context context, List<RoadInfo> roads) {
        this.context = context;
        this.roads = roads;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return roads == null ? 0 : roads.size();
    }

    @Override
    public RoadInfo getItem(int position) {
        return roads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise it inflates with attachToRoot
        // false, so the list, not the inflater, adds the row to parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_near_park, parent, false);
        // The address and distance are joined by two spaces, and frag_near_rest receives rest and
        // then total as its two format arguments, in that order.
        RoadInfo road = getItem(position);
        ((TextView) view.findViewById(R.id.tv_near_name)).setText(road.getName());
        ((TextView) view.findViewById(R.id.tv_near_address)).setText(road.getAddress() + "  " + road.getDistanceString());
        ((TextView) view.findViewById(R.id.tv_near_rest)).setText(
                context.getString(R.string.frag_near_rest, road.getRest(), road.getTotal()));
        return view;
    }
}
