/*
 * Lets the user choose between two reminder times, shown as two AlarmTimeSelectView items that act
 * as a two-way radio group. The chosen item's text is committed straight to preferences under
 * "notifition_remindtime". The calling screen rereads that value when it regains control.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.data.AppPreferences;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.AlarmTimeSelectView;

public class AlarmTimeSelectActivity extends BasisActivity implements View.OnClickListener, AlarmTimeSelectView.OnSelectChangeListener {
    /**
     * Both items are assigned by AlarmTimeSelectActivity_ViewBinding.
     */
    @BindView(R.id.atsv_first_item)
    AlarmTimeSelectView mFirstItem;
    @BindView(R.id.atsv_secend_item)
    AlarmTimeSelectView mSecondItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_time_select;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        // The title and back button are set up by hand here instead of through TitleBarHelper.
        TextView title = (TextView) findViewById(R.id.head_title);
        title.setText("提醒时间");

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        // Only an exact match with the first item's text checks it; any other stored value,
        // including an unset one, checks the second item.
        if (AppPreferences.getRemindTime(this).equals(mFirstItem.getItemText())) {
            mFirstItem.setIsChecked(true);
        } else {
            mSecondItem.setIsChecked(true);
        }
    }

    @Override
    public void initView() {
        bindListeners();
    }

    private void bindListeners() {
        mFirstItem.setOnSelectChangeListener(this);
        mSecondItem.setOnSelectChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onSelectChange(View currentSelectedView) {
        // Unchecks the other item to keep exactly one selected. It commits the chosen text
        // synchronously, so the value is stored before the caller reads it.
        switch (currentSelectedView.getId()) {
            case R.id.atsv_first_item:
                mSecondItem.setIsChecked(false);
                AppPreferences.getEditor(this).putString("notifition_remindtime", mFirstItem.getItemText()).commit();
                break;
            case R.id.atsv_secend_item:
                mFirstItem.setIsChecked(false);
                AppPreferences.getEditor(this).putString("notifition_remindtime", mSecondItem.getItemText()).commit();
                break;
        }
    }
}
