/*
 * Stand-in for the maker's pull-to-refresh library (com.szchmtech.erefreshlib), which no registry
 * serves: a PullToRefreshBase holding a ScrollView. Child views declared inside it in a layout
 * go into the ScrollView. Called members only.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        if (scrollView == null || child == scrollView) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, params);
        }
    }
}
