/*
 * Shows a fixed screen from cz_activity_plo_search_not under the 月卡办理 title bar, with no other
 * logic.
 */
package com.lanlatro.epark.card.ui.activity;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 停车场月卡: the chosen car park sells no month cards.
 */
public class PloSearchNotActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search_not;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("月卡办理", this, null);
    }
}
