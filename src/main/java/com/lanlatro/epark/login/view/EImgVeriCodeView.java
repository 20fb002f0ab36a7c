package com.lanlatro.epark.login.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * The image verification code input, shown when the configuration asks for one
 * (needGraphicVeriCode): a button it guards is on only once a code is typed.
 */
public class EImgVeriCodeView extends EditText {

    public EImgVeriCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addInputWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    /**
     * Turns the button on, unless an image code is needed and none is typed.
     */
    public void updateButtonState(boolean needVeriCode, View button) {
        button.setEnabled(!needVeriCode || getText().toString().trim().length() > 0);
    }
}
