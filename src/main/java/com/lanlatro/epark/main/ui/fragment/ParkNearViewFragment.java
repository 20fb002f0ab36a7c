package com.lanlatro.epark.main.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.presenter.NearPresenter;
import com.lanlatro.epark.main.ui.adapter.NearParkAdapter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;

import java.util.List;

/**
 * Tab 2, nearby parking. The map SDK is a stand-in, so the parking around the user is shown as a
 * plain list (name, address, free and total spaces), or an empty text when there is none.
 */
public class ParkNearViewFragment extends BasisFragment<MvpPresenter> implements NearPresenter.NearView {
    protected View emptyView;
    protected RecyclerView nearList;
    protected NearParkAdapter adapter;
    protected NearPresenter nearPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    protected void initView(View view) {
        emptyView = view.findViewById(R.id.tv_near_empty);
        nearList = (RecyclerView) view.findViewById(R.id.rv_near_list);
        nearList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NearParkAdapter();
        nearList.setAdapter(adapter);
        showNearList(null);
    }

    @Override
    protected void initData() {
        nearPresenter = new NearPresenter(getActivity(), this, new ParkingApiService());
        nearPresenter.loadNearList();
    }

    /**
     * Loads the list again each time the tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && nearPresenter != null) {
            nearPresenter.loadNearList();
        }
    }

    @Override
    public void showNearList(List<NearInfo> list) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(list);
        boolean empty = list == null || list.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        nearList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (nearPresenter != null) {
            nearPresenter.release();
        }
        super.onDestroyView();
    }
}
