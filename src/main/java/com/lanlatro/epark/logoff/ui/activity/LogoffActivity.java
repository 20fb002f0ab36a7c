/*
 * Shows a title bar and one button. A tap asks for confirmation in a dialog, and only the confirm
 * choice starts the presenter's logoff request.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.logoff.presenter.LogoffPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 注销账号: 确认后服务器关闭账号, 用户退出登录.
 */
public class LogoffActivity extends BasisActivity<LogoffPresenter> implements View.OnClickListener {

    /**
     * Started with no extras; the screen reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LogoffActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void initPresenter() {
        // The activity serves as both the Activity and the BaseView that the presenter reports to.
        presenter = new LogoffPresenter(this, this, new ParkingApiService());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("注销账号", this, null);
        findViewById(R.id.btn_logoff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm runs the callback, and cancel is given no callback, so only "注销" sends the
        // request.
        showDialog(getString(R.string.logoff_confirm), "注销账号", new DialogHelper.ArrearsCallback() {
            @Override
            public void onClick() {
                presenter.logoff();
            }
        }, null, true, "注销", "取消");
    }
}
