package com.lanlatro.epark.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.pub.lintong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby parking on the near tab: name, address, free and total spaces.
 */
public class NearParkAdapter extends RecyclerView.Adapter<NearParkAdapter.NearHolder> {
    private final List<NearInfo> items = new ArrayList<>();

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setItems(List<NearInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public NearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_park, parent, false);
        return new NearHolder(view);
    }

    @Override
    public void onBindViewHolder(NearHolder holder, int position) {
        NearInfo info = items.get(position);
        holder.name.setText(info.getName());
        holder.address.setText(info.getAddress());
        holder.rest.setText(holder.itemView.getContext().getString(R.string.frag_near_rest,
                String.valueOf(info.getRest()), String.valueOf(info.getTotal())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NearHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView rest;

        NearHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_near_name);
            address = (TextView) itemView.findViewById(R.id.tv_near_address);
            rest = (TextView) itemView.findViewById(R.id.tv_near_rest);
        }
    }
}
