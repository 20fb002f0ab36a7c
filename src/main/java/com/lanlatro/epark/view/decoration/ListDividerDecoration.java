package com.lanlatro.epark.view.decoration;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.util.DensityUtil;

/**
 * 列表分隔: 每行下方留出 height dp
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public ListDividerDecoration(Activity activity, int height) {
        this.height = DensityUtil.dip2px(activity, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
