/*
 * Keeps its own list of items for a drop-down, draws each item as one text row from label, and
 * tracks which row is chosen. Subclasses only supply label. The choice is reset to none whenever
 * setData brings new items.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of the station screen: one text row per item, and the chosen one.
 */
public abstract class SelectListAdapter<T> extends BaseAdapter {
    private final List<T> data = new ArrayList<>();
    /**
     * -1 means nothing is chosen.
     */
    private int selected = -1;

    /** New items (null: none); the choice is cleared. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * The position is not range-checked; an index outside the items simply selects nothing, and
     * getSelectedItem then returns null.
     */
    public void setSelectedPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public T getSelectedItem() {
        // With 3 items, positions 0 to 2 return that item, while -1 or 5 return null.
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    /** The text a row shows. */
    protected abstract String label(T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. New rows come from the platform's one-line layout, whose
        // root is a TextView, so the cast holds.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(label(data.get(position)));
        // Marks the chosen row through the view's selected state, and clears it on recycled rows.
        row.setSelected(position == selected);
        return row;
    }
}
