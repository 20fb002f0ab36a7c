/*
 * Shows the current page over the page count of a ViewPager and refreshes whenever a page is
 * selected. It stays gone unless there are at least two pages, and only page selection triggers a
 * refresh here.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows which page of a ViewPager is shown, as "page/pages"; hidden when there is one page or none.
 */
public class ViewPagerIndicator extends TextView {
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyDataSetChanged();
            }
        });
        // Sets the text right away, before any page change happens.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // With no pager or no adapter the count is 0, so the view is gone. Current item 2 of 5
        // pages reads "3/5".
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        setText((viewPager == null ? 0 : viewPager.getCurrentItem() + 1) + "/" + count);
    }
}
