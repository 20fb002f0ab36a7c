package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of the "send SMS code" button: once a code is sent the button is off and shows the
 * seconds left, then it is on again with its own text. Released with its screen.
 */
public class SmsCodeTimer extends MvpPresenter<Object, Object> {
    private static final long WAIT_MILLIS = 60000;

    private final TextView button;
    private CharSequence text;
    private CountDownTimer timer;

    public SmsCodeTimer(Activity activity, Object view, Object model, TextView button) {
        super(activity, view, model);
        this.button = button;
    }

    /** A code was sent: the button waits for the next one. */
    public void startCountDown() {
        if (isRunning()) {
            return;
        }
        text = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisLeft) {
                button.setText((millisLeft + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                button.setText(text);
                button.setEnabled(true);
            }
        };
        timer.start();
    }

    public boolean isRunning() {
        return timer != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
