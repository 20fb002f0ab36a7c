package com.lanlatro.epark.trinity.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a list of orders, one view an order; all pages are made again when the list
 * changes.
 */
public abstract class OrderPagerAdapter<T> extends PagerAdapter {
    private final List<T> orders;

    protected OrderPagerAdapter(List<T> orders) {
        this.orders = orders;
    }

    /** The page of one order, not yet added to the container. */
    protected abstract View createPage(ViewGroup container, T info);

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(container, orders.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
