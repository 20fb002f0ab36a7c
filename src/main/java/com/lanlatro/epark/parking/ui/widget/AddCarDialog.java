/*
 * A dialog prompting the user to add a car. The layout is set in onCreate, and onStart looks up
 * the views and sizes the dialog to 0.75 of the width that TitleBarHelper computes. Because the
 * buttons are found only in onStart, setClickListeners must be called after the dialog has been
 * shown.
 */
package com.lanlatro.epark.parking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 *
 *@function 添加车辆弹窗
 */

public class AddCarDialog extends Dialog{

    /**
     * Held for the width calculation in initViews; releaseContext clears it.
     */
    Context context;

    public AddCarDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public AddCarDialog(Context context, int themeResId) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_add_car);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has set the content view.
        initViews();
    }

    private View rootView;
    private Button confirmButton;
    private View closeView;

    private void initViews() {
        rootView = findViewById(R.id.root_dialog_to_add_car);
        TitleBarHelper.setDialogWidth(context, 0.75D, rootView);
        confirmButton = (Button) findViewById(R.id.btn_sec_sub);
        closeView = findViewById(R.id.park_sec_iv_close);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 设置按钮监听器
     *
     * @param confirmListener 确定
     * @param closeListener   关闭
     */
    public void setClickListeners(View.OnClickListener confirmListener,
                                  View.OnClickListener closeListener) {
        // A null confirm listener leaves the button as it is, while a null close listener installs
        // a default that dismisses the dialog.
        if (confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
        if (closeListener != null) {
            closeView.setOnClickListener(closeListener);
        } else {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Drops the held context; a later start would pass null to setDialogWidth.
     */
    public void releaseContext() {
        context = null;
    }
}
