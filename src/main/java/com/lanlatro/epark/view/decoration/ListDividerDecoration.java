package com.lanlatro.epark.view.decoration;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * A gap of the given height (dp) under every row of a list but the last.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public ListDividerDecoration(Activity activity, int heightDp) {
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = height;
        }
    }
}
