/*
 * Reads the apply info from the intent and fills three spinners from its berth, plate and time
 * lists. On the button, it sends the raw values chosen, not their display text, to the presenter's
 * checkReserve. The "data" extra must be present, since initView reads it without a check.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlatro.epark.parking.contract.ReserveContract;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.model.ReserveApi;
import com.lanlatro.epark.parking.pay.ReservePresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约车位申请 (extra "data": ResReservedApplyInfo): a free space of the section, one of the
 * user's plates and how long to hold the space; the button checks the day's count and, once the
 * user confirms, reserves (ReservePresenter).
 */
public class ReservedApplyActivity extends BasisActivity<ReservePresenter> implements ReserveContract.ReserveView {

    private ResReservedApplyInfo info;
    private Spinner berthSpinner;
    private Spinner plateSpinner;
    private Spinner timeSpinner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_apply;
    }

    @Override
    protected void initIntentData() {
        info = (ResReservedApplyInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initPresenter() {
        presenter = new ReservePresenter(this, this, new ReserveApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("预约车位", this, null);
        ((TextView) findViewById(R.id.tv_reserved_section)).setText(info.secname);
        berthSpinner = spinner(R.id.sp_reserved_berth, info.berths, "");
        plateSpinner = spinner(R.id.sp_reserved_plate, info.carnumbers, "");
        // Time ranges show with a minutes suffix, so "30" reads "30分钟"; the suffix is for display
        // only and is not sent.
        timeSpinner = spinner(R.id.sp_reserved_time, info.timeranges, "分钟");
        findViewById(R.id.btn_reserved_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value comes from its source list by the spinner position; any of the three
                // may be null when its list is missing or nothing is selected.
                presenter.checkReserve(selected(berthSpinner, info.berths), selected(plateSpinner, info.carnumbers),
                        selected(timeSpinner, info.timeranges));
            }
        });
    }

    /**
     * Builds the display texts in the source list's order, so a spinner position also indexes the
     * source list; a null list gives an empty spinner.
     */
    private Spinner spinner(int id, List<String> values, String unit) {
        List<String> texts = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                texts.add(value + unit);
            }
        }
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, texts));
        return spinner;
    }

    private static String selected(Spinner spinner, List<String> values) {
        int position = spinner.getSelectedItemPosition();
        // A spinner reports -1 when nothing is selected, as with an empty adapter, and that maps
        // to null here rather than to an index error.
        return values == null || position < 0 ? null : values.get(position);
    }

    /**
     * Required by ReserveView; this screen shows no reservation detail.
     */
    @Override
    public void showReserveDetail(ResReservedDetailInfo info) {
    }
}
