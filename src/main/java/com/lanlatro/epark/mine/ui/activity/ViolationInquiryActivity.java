/*
 * Reads a plate number from the input box and normalises it. It then opens the results screen with
 * that plate, or shows a toast when the box is blank.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.Locale;

/**
 * 违章查询: asks for the plate and shows its violations and arrears
 * (RefreshViolationInquiryActivity with the plate as "carNum").
 */
public class ViolationInquiryActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_inquiry;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("违章查询", this, null);
        findViewById(R.id.btn_violation_inquiry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased with Locale.ROOT, so the result does not change with the
                // device language; for example " ab12c " becomes "AB12C".
                String carNum = ((EditText) findViewById(R.id.et_violation_car_num)).getText().toString()
                        .trim().toUpperCase(Locale.ROOT);
                // A box that holds only spaces is empty after the trim, so it also gets the toast.
                if (carNum.isEmpty()) {
                    showToast("请输入车牌号");
                } else {
                    startActivity(new Intent(ViolationInquiryActivity.this, RefreshViolationInquiryActivity.class)
                            .putExtra("carNum", carNum));
                }
            }
        });
    }
}
