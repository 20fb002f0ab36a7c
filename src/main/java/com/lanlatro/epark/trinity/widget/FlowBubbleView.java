/*
 * Shows a list of texts as small bubble-styled TextViews in one horizontal row. setText rebuilds
 * the whole row each time it is called.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;

import java.util.List;

/**
 * Texts as bubbles in a row.
 */
public class FlowBubbleView extends LinearLayout {

    public FlowBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One bubble per text, replacing the bubbles shown. */
    public void setText(List<String> texts) {
        // Old bubbles are removed first, so calling setText twice shows only the second list. The
        // list must not be null, and an empty list leaves the row blank.
        removeAllViews();
        for (String text : texts) {
            TextView bubble = new TextView(getContext());
            bubble.setText(text);
            // Text size is in sp, while the padding and margin below are in raw pixels.
            bubble.setTextSize(12);
            bubble.setTextColor(getResources().getColor(R.color.near_bubble_text));
            bubble.setBackgroundResource(R.drawable.near_bubble_bg);
            bubble.setPadding(12, 4, 12, 4);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 12;
            addView(bubble, lp);
        }
    }
}
