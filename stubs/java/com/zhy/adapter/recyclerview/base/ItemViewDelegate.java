/*
 * Stand-in for the zhy recycler adapters (com.zhy.adapter.recyclerview, "base-rvadapter"), which
 * no registry serves here: one kind of row of a MultiItemTypeAdapter. Called members only.
 */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The layout inflated for rows of this kind. */
    int getItemViewLayoutId();

    /** Whether the item at position is shown by this delegate. */
    boolean isForViewType(T item, int position);

    /** Fills the row's views from the item. */
    void convert(ViewHolder holder, T t, int position);
}
