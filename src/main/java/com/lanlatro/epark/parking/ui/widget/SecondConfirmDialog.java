/*
 * A confirmation dialog showing a parking berth's code and entry time. The layout is set in
 * onCreate, and onStart looks up the views and sizes the dialog to 0.78 of the width computed by
 * TitleBarHelper. showSecInfo and setButtonListeners therefore must be called after show().
 * showSecInfo also makes the dialog cancelable by back or an outside touch.
 */
package com.lanlatro.epark.parking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 *
 *@function 二次确认对话框
 */

public class SecondConfirmDialog extends Dialog{

    /**
     * Held for the width calculation in initViews; releaseContext clears it.
     */
    Context context;

    public SecondConfirmDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public SecondConfirmDialog(Context context, int themeResId) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initViews();
    }

    private View rootView;
    private Button submitButton;
    private View closeView;
    private TextView berthView;
    private TextView berthInView;
    private View estimateLayout;
    private TextView estimateLengthView;
    private TextView estimateBerthOutView;

    private void initViews() {
        // Lookups are repeated on every start, after onCreate has set the content view.
        rootView = findViewById(R.id.root_sec_confirm_layout);
        TitleBarHelper.setDialogWidth(context, 0.78D, rootView);
        submitButton = (Button) findViewById(R.id.btn_sec_sub);
        closeView = findViewById(R.id.park_sec_iv_close);
        berthView = (TextView) findViewById(R.id.tx_sec_berth);
        berthInView = (TextView) findViewById(R.id.tx_sec_berth_in);
        estimateLayout = findViewById(R.id.ll_estimate);
        estimateLengthView = (TextView) findViewById(R.id.tx_sec_estimate_length);
        estimateBerthOutView = (TextView) findViewById(R.id.tx_sec_estimate_berth_out);
    }

    public void showSecInfo(ResParkSec secInfo) {
        // The cancel flags are set here rather than in initViews, so they take effect when the
        // berth info is shown.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // secInfo must be non-null; berth code and entry time are shown as given.
        berthView.setText(secInfo.berthCode);
        berthInView.setText(secInfo.berthTimeIn);
    }

    /**
     * 设置按钮监听器
     *
     * @param submitListener 提交按钮点击
     */
    public void setButtonListeners(View.OnClickListener submitListener,
                                   View.OnClickListener closeListener) {
        // Null listeners leave the existing handlers in place; unlike AddCarDialog, no default
        // dismiss is installed for the close view.
        if (submitListener != null) {
            submitButton.setOnClickListener(submitListener);
        }
        if (closeListener != null) {
            closeView.setOnClickListener(closeListener);
        }
    }

    public void releaseContext() {
        // Drops the held context; a later start would pass null to setDialogWidth.
        context = null;
    }
}
