package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * One choice of the remind time: its text (android:text) and a checked mark. A tap checks it and
 * tells the listener, which unchecks the other choices.
 */
public class AlarmTimeSelectView extends TextView implements View.OnClickListener {

    public interface OnSelectChangeListener {
        void onSelectChange(View currentSelectedView);
    }

    private OnSelectChangeListener listener;

    public AlarmTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public String getItemText() {
        return getText().toString();
    }

    public void setIsChecked(boolean checked) {
        setSelected(checked);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setIsChecked(true);
        if (listener != null) {
            listener.onSelectChange(this);
        }
    }
}
