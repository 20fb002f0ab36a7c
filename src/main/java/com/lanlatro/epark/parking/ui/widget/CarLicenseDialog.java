/*
 * A dialog showing a vehicle document image at 0.78 of the width computed by TitleBarHelper. The
 * image view is looked up only in onStart, so setLicenseImageResource works only after the dialog
 * has been shown. The dialog can be cancelled by back or by touching outside it.
 */
package com.lanlatro.epark.parking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 *
 *@function 车辆证件图片对话框
 */

public class CarLicenseDialog extends Dialog{

    private View rootView;
    private ImageView licenseImage;

    public CarLicenseDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    /**
     * Held for the width calculation in initViews; releaseContext clears it.
     */
    Context context;

    public CarLicenseDialog(Context context, int themeResId) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_license);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_dialog_car_license);
        licenseImage = (ImageView) findViewById(R.id.iv_car_license);

        TitleBarHelper.setDialogWidth(context, 0.78D, rootView);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void releaseContext() {
        context = null;
    }

    public void setLicenseImageResource(int resource){
        // licenseImage is null until onStart has run.
        licenseImage.setImageResource(resource);
    }
}
