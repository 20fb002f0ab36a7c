package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;

/**
 * City selection, started by MainActivity for SELECT_CITY_REQUEST_CODE when no city is chosen.
 * Only its frame so far: a title; the city list comes with a later issue.
 */
public class SelectCityActivity extends BasisActivity<MvpPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }
}
