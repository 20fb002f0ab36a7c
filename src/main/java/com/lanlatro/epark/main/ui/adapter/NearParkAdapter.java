/*
 * Adapter that shows nearby parking places as list rows, each with its name, address, free and
 * total spaces, and a charging-station link. The fragment hands it the list through setItems. Each
 * bind sets click handlers that report the row's NearInfo to the one registered
 * OnNearClickListener, with a flag saying whether the whole row or its charging link was tapped.
 */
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
 * Nearby parking on the near tab: name, address, free and total spaces, and a charging-station
 * link for a place that has one.
 */
public class NearParkAdapter extends RecyclerView.Adapter<NearParkAdapter.NearHolder> {
    /**
     * Holds its own copy of the entries. Later changes to the caller's list do not reach the rows
     * until setItems is called again.
     */
    private final List<NearInfo> items = new ArrayList<>();
    private OnNearClickListener listener;

    /** A tapped row (chargeStation false) or its charging-station link (true). */
    public interface OnNearClickListener {
        void onNearClick(NearInfo info, boolean chargeStation);
    }

    public void setOnNearClickListener(OnNearClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setItems(List<NearInfo> items) {
        // The list is cleared before the null check, so setItems(null) removes every row instead
        // of keeping the old ones.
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
        // Made final so the click handlers below keep this row's entry, not whatever the holder
        // shows after it is reused.
        final NearInfo info = items.get(position);
        holder.name.setText(info.getName());
        holder.address.setText(info.getAddress());
        // The counts go into the frag_near_rest format as strings. A place with rest 3 and total
        // 20 passes "3" and "20".
        holder.rest.setText(holder.itemView.getContext().getString(R.string.frag_near_rest,
                String.valueOf(info.getRest()), String.valueOf(info.getTotal())));
        // The link shows only when haschargesta is exactly "1". Null, "0" or any other value hides
        // it.
        holder.charge.setVisibility("1".equals(info.haschargesta) ? View.VISIBLE : View.GONE);
        // Both handlers are set again on every bind, because a recycled holder would otherwise
        // still report the entry it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnNearClickListener, or after it is set to null, do nothing.
                if (listener != null) {
                    listener.onNearClick(info, false);
                }
            }
        });
        holder.charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNearClick(info, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NearHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView rest;
        final TextView charge;

        NearHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_near_name);
            address = (TextView) itemView.findViewById(R.id.tv_near_address);
            rest = (TextView) itemView.findViewById(R.id.tv_near_rest);
            charge = (TextView) itemView.findViewById(R.id.tv_near_charge);
        }
    }
}
