package com.lanlatro.epark.trinity.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Space around the rows of a list, in dp: spacing above each row, and edge at the left and right.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edge;
    private final boolean includeEdge;
    private final boolean includeTop;

    /**
     * @param spacing     the space above a row
     * @param edge        the space at the left and right
     * @param includeEdge whether the left and right space is given
     * @param includeTop  whether the first row gets the space above it too
     */
    public GridSpacingItemDecoration(int spacing, int edge, boolean includeEdge, boolean includeTop) {
        this.spacing = spacing;
        this.edge = edge;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (includeEdge) {
            outRect.left = dp(view, edge);
            outRect.right = dp(view, edge);
        }
        if (includeTop || parent.getChildAdapterPosition(view) > 0) {
            outRect.top = dp(view, spacing);
        }
    }

    private static int dp(View view, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
