package com.lanlatro.epark.trinity.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around the rows of a list or grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;
    private final boolean includeTop;

    /**
     * @param spacing     the space in pixels
     * @param spanCount   the columns
     * @param includeEdge space at the left and right edges too
     * @param includeTop  space above the first row too
     */
    public GridSpacingItemDecoration(int spacing, int spanCount, boolean includeEdge, boolean includeTop) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int edge = includeEdge ? spacing : 0;
        outRect.set(edge, position < spanCount && !includeTop ? 0 : spacing, edge, 0);
    }
}
