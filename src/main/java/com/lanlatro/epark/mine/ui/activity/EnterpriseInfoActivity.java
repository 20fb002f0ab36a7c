/*
 * Shows a fixed enterprise information screen; it only sets its layout and title bar and creates
 * no presenter.
 */
package com.lanlatro.epark.mine.ui.activity;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

public class EnterpriseInfoActivity extends BasisActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("企业信息", this, null);
    }

    @Override
    public void initPresenter() {

    }
}
