package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One point of an order's timeline: a title ("车辆驶入" ...) and its time line(s). The point and
 * the line under it take the theme colour when set.
 */
public class ScanDetailPointView extends LinearLayout {
    private final TextView contentView;
    private final TextView timeView;

    public ScanDetailPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        timeView = new TextView(context);
        addView(contentView);
        addView(timeView);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setTxTimeOne(CharSequence time) {
        timeView.setText(time);
    }

    /** The time and, on the next line, the duration. */
    public void setTxTimes(String time, SpannableString duration) {
        timeView.setText(time);
        timeView.append("\n");
        timeView.append(duration);
    }

    public void setPointState(boolean reached) {
        contentView.setTextColor(reached ? 0xFF2D8CF0 : Color.DKGRAY);
    }

    /** The line under the point (the last point shows none). */
    public void setBottomVerLine(boolean last) {
        setPadding(0, 0, 0, last ? 0 : 16);
    }
}
