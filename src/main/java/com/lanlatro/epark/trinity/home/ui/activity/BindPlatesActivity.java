/*
 * Shows the user's bound plates and lets the user add or remove them, with BindPlatesPresenter
 * making the requests. showPlates rebuilds the list from scratch on each load. Adding goes through
 * AddCarDialog, whose confirm button hands the trimmed plate to the presenter. After any bind or
 * unbind the presenter calls onPlatesChanged, which reloads the list. Only when the add dialog is
 * still showing does it also dismiss the dialog and set RESULT_OK with KEY_IS_ADD_PLATE true.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.model.CarNumApi;
import com.lanlatro.epark.parking.ui.widget.AddCarDialog;
import com.lanlatro.epark.parking.ui.widget.CarLicenseDialog;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.List;

/**
 * 已绑车牌: the user's plates, each with 解绑; 添加车辆 opens AddCarDialog for a new plate.
 * The result (RESULT_OK, KEY_IS_ADD_PLATE true) tells the card screens a plate was bound.
 */
public class BindPlatesActivity extends BasisActivity<BindPlatesPresenter> {
    /** Result extra: whether a plate was bound here. */
    public static final String KEY_IS_ADD_PLATE = "isAddPlate";

    private LinearLayout listView;
    /**
     * Kept so onPlatesChanged can tell a bind, when this dialog is showing, from an unbind; each
     * tap on add replaces it with a new dialog.
     */
    private AddCarDialog addCarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_plates;
    }

    @Override
    protected void initPresenter() {
        // The activity itself is the view: the presenter calls showPlates and onPlatesChanged on
        // it directly.
        presenter = new BindPlatesPresenter(this, this, new CarNumApi());
        addPresenter(presenter);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("已绑车牌", this, null);
        listView = (LinearLayout) findViewById(R.id.bind_plates_list);
        findViewById(R.id.bind_plates_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCar();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadPlates();
    }

    private void showAddCar() {
        addCarDialog = new AddCarDialog(this);
        addCarDialog.show();
        addCarDialog.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "  AB12 " is sent as "AB12", while input of spaces alone trims to
                // empty and is rejected below.
                String plate = ((EditText) addCarDialog.findViewById(R.id.add_car_plate)).getText().toString().trim();
                if (plate.isEmpty()) {
                    showMsg("请输入车牌号");
                    return;
                }
                // The dialog stays open while the request runs; only onPlatesChanged closes it, so
                // a failed bind leaves it open for another try.
                presenter.bindPlate(plate);
            }
        }, null);
        // Opens a second dialog showing the sample licence image; it plays no part in the bind
        // request.
        addCarDialog.findViewById(R.id.add_car_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarLicenseDialog licenseDialog = new CarLicenseDialog(BindPlatesActivity.this);
                licenseDialog.show();
                licenseDialog.setLicenseImageResource(R.drawable.car_license_sample);
            }
        });
    }

    public void showPlates(List<BindCarInfo> plates) {
        // Old rows are removed first so that each reload replaces the list instead of appending to
        // it.
        listView.removeAllViews();
        findViewById(R.id.bind_plates_none).setVisibility(plates == null || plates.isEmpty() ? View.VISIBLE : View.GONE);
        // A null list is treated as empty, so the loop is skipped after the empty notice was made
        // visible above.
        for (final BindCarInfo car : plates == null ? java.util.Collections.<BindCarInfo>emptyList() : plates) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_bind_plate, listView, false);
            ((TextView) row.findViewById(R.id.item_plate)).setText(car.getCarnumber());
            row.findViewById(R.id.item_plate_unbind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener captures its own car, so the tapped row's plate is the
                    // one unbound.
                    presenter.unbindPlate(car.getCarnumber());
                }
            });
            listView.addView(row);
        }
    }

    /** A plate was bound or unbound: the list is reloaded and the caller told. */
    public void onPlatesChanged(String msg) {
        showMsg(msg);
        // The bind path is the only one that reaches here with the add dialog showing, so only a
        // bind sets the result for the caller.
        if (addCarDialog != null && addCarDialog.isShowing()) {
            addCarDialog.dismiss();
            setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_IS_ADD_PLATE, true));
        }
        // The list is reloaded from the server after every change rather than edited locally.
        presenter.loadPlates();
    }
}
