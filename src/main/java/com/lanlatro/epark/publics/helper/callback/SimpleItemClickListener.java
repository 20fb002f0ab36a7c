package com.lanlatro.epark.publics.helper.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Description：列表条目点击，按需重写
 * An item click listener of a list adapter with nothing to do by default: override
 * {@link #onItemClick} (and, if wanted, {@link #onItemLongClick}, which consumes nothing).
 */
public class SimpleItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
