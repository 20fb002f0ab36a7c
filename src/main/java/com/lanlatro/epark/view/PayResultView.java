package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.pub.lintong.R;

/**
 * The result of a payment that closes by itself: ListNoDataView's picture, texts and button
 * (btn_empty_submit), then the tip, the countdown and a confirm button (btn_pay_resutl_submit).
 */
public class PayResultView extends ListNoDataView {
    private final TextView tipView;
    private final CountdownView countdownView;
    private final Button submitButton;

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        countdownView = new CountdownView(context, null);
        countdownView.setVisibility(GONE);
        submitButton = new Button(context);
        submitButton.setId(R.id.btn_pay_resutl_submit);
        submitButton.setVisibility(GONE);
        addView(tipView);
        addView(countdownView);
        addView(submitButton);
    }

    public void setSubmitButton(String text, View.OnClickListener listener) {
        submitButton.setText(text);
        submitButton.setOnClickListener(listener);
        submitButton.setVisibility(VISIBLE);
    }

    public void setCountDownContent(String tips) {
        tipView.setText(tips);
    }

    /**
     * @param millis the time until the listener is told the countdown ended
     */
    public void startCountdown(long millis, CountdownView.OnCountdownEndListener listener) {
        countdownView.setVisibility(VISIBLE);
        countdownView.setOnCountdownEndListener(listener);
        countdownView.start(millis);
    }
}
