/*
 * Holds its own copy of the notices and shows one row per notice, hiding the text line when a
 * notice has no text.
 */
package com.lanlatro.epark.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.pub.lintong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Parking notices (停车资讯) on the parking tab: the title of each notice and the start of its text.
 */
public class ConsultationAdapter extends RecyclerView.Adapter<ConsultationAdapter.ConsultationHolder> {
    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list are not
     * seen until the next setItems.
     */
    private final List<ParkConsuInfo> items = new ArrayList<>();

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setItems(List<ParkConsuInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws every row; no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public ConsultationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consultation, parent, false);
        return new ConsultationHolder(view);
    }

    @Override
    public void onBindViewHolder(ConsultationHolder holder, int position) {
        ParkConsuInfo info = items.get(position);
        holder.title.setText(info.Title);
        holder.content.setText(info.ArticleContent);
        // Visibility is set in both cases because rows are recycled. A row that once hid its text
        // would otherwise stay hidden for a notice that has text, and a null text hides the line
        // like an empty one.
        holder.content.setVisibility(info.ArticleContent == null || info.ArticleContent.isEmpty()
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ConsultationHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ConsultationHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_consultation_title);
            content = (TextView) itemView.findViewById(R.id.tv_consultation_content);
        }
    }
}
