/*
 * A ViewPager that moves one other pager to the same page whenever a page is selected on it. Two
 * pagers can follow each other, because the check against the follower's current page ends the
 * echo after one round.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that another pager follows: when this one turns to a page, so does the other.
 */
public class FollowViewPager extends ViewPager {
    private ViewPager followViewPager;

    public FollowViewPager(Context context) {
        this(context, null);
    }

    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, A selects page 2 while B is on 1, so B moves to 2 and fires its own
                // listener. A is already on 2, so nothing more happens.
                if (followViewPager != null && followViewPager.getCurrentItem() != position) {
                    followViewPager.setCurrentItem(position);
                }
            }
        });
    }

    public void setFollowViewPager(ViewPager followViewPager) {
        // Only one follower is kept; passing null stops following.
        this.followViewPager = followViewPager;
    }
}
