/*
 * Supplies a row delegate for an empty-data layout whose matching and binding both go through
 * overridable hooks, matchesEmpty and bindEmpty.
 */
package com.lanlatro.epark.invoice.adapter;

import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

/**
 * Description：无数据界面的Delegate
 */

public class EmptyItemDelegate<T extends Serializable> implements ItemViewDelegate<T> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return matchesEmpty(item, position);
    }

    /**
     * Returns false, so this delegate claims no row unless a subclass overrides it.
     */
    public boolean matchesEmpty(T item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        bindEmpty(holder, item, position);
    }

    /**
     * Binds nothing, so the empty layout is shown as inflated.
     */
    public void bindEmpty(ViewHolder holder, T item, int position) {
    }


}
