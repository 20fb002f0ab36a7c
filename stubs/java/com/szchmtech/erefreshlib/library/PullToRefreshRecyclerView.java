/*
 * Stand-in for the maker's pull-to-refresh library (com.szchmtech.erefreshlib), which no registry
 * serves: the pull-to-refresh list, a PullToRefreshBase holding a RecyclerView. The RecyclerView
 * gets no layout manager or adapter here; whoever fills the list sets them. Called members only.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }
}
