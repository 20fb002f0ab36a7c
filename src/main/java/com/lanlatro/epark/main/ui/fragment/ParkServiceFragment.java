/*
 * Fragment for the services tab. It fills a vertical list with MainEntryAdapter rows built from
 * ConfigureManager's GROUP_SERVICE items. It loads nothing else and keeps no state.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.main.ui.adapter.MainEntryAdapter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;

/**
 * Tab 3, services: the items of the configuration's "service" group, one row each.
 */
public class ParkServiceFragment extends BasisFragment<MvpPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        RecyclerView itemList = (RecyclerView) view.findViewById(R.id.rv_service_items);
        itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The items are read once, when the view is built. Changes to the configuration after that
        // do not show until the view is created again.
        itemList.setAdapter(new MainEntryAdapter(getActivity(),
                ConfigureManager.getInstance().getItems(ConfigureManager.GROUP_SERVICE)));
    }
}
