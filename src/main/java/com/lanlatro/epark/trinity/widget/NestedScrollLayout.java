package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical layout of the car-park orders screen: its head (the orders) above the list.
 */
public class NestedScrollLayout extends LinearLayout {

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
