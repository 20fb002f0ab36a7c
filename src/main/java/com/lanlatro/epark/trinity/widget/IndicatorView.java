/*
 * Builds a horizontal strip of equal-width text choices at runtime. addData appends one TextView
 * per choice. Tapping a choice marks that child alone as selected and passes its position and Data
 * to the registered OnProgressCallback. clearData empties the strip, so positions start again at
 * 0.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;

/**
 * A row of choices (e.g. "1小时", "2小时"); tapping one marks it and reports its position and data.
 */
public class IndicatorView extends LinearLayout {

    public interface OnProgressCallback {
        void onResult(int position, Data data);
    }

    /** A choice: its value and unit (the unit may be null). */
    public static class Data {
        public final String value;
        public final String unit;

        public Data(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }
    }

    private OnProgressCallback callback;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnProgressCallback(OnProgressCallback callback) {
        this.callback = callback;
    }

    public void clearData() {
        removeAllViews();
    }

    public boolean isEmpty() {
        return getChildCount() == 0;
    }

    public void addData(final Data data) {
        // The index is fixed when the item is added. The first item added after clearData is 0,
        // the next is 1, and so on.
        final int position = getChildCount();
        TextView item = new TextView(getContext());
        item.setText(data.unit == null ? data.value : data.value + data.unit);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(getResources().getColorStateList(R.color.near_indicator_text));
        item.setPadding(0, 16, 0, 16);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped child ends up selected, and no child is selected before the
                // first tap.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
                if (callback != null) {
                    callback.onResult(position, data);
                }
            }
        });
        // A width of 0 with weight 1 splits the row evenly, so four choices each take a quarter.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
