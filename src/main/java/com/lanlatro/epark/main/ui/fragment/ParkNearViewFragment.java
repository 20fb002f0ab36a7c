/*
 * Fragment that shows nearby parking and opens screens for it. NearPresenter loads the places and
 * calls showNearList, which keeps them in nearInfos and passes them to NearParkAdapter. Row taps
 * come back through onNearClick, and the two head links through onClick. The list is loaded in
 * initData, loaded again whenever the tab is shown, and the presenter is released when the view is
 * destroyed.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.http.mode.ResRoadList;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.presenter.NearPresenter;
import com.lanlatro.epark.main.ui.adapter.NearParkAdapter;
import com.lanlatro.epark.near.ui.activity.AddrssListActivity;
import com.lanlatro.epark.near.ui.activity.BenthListActivity;
import com.lanlatro.epark.near.ui.activity.BerthChargeDetailsActivity;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2, nearby parking: the parking around the user as a plain list (name, address, free and
 * total spaces), or an empty text when there is none. A row opens its detail as the car-park
 * list does (a car park's, else a road section's), a row's charging-station link the station's;
 * the head opens the car-park list, and the road list of the sections shown.
 */
public class ParkNearViewFragment extends BasisFragment<MvpPresenter> implements NearPresenter.NearView,
        NearParkAdapter.OnNearClickListener, View.OnClickListener {
    /**
     * Shown instead of the list when there are no places.
     */
    protected View emptyView;
    protected RecyclerView nearList;
    protected NearParkAdapter adapter;
    /**
     * Stays null until initData. The null checks in onHiddenChanged and onDestroyView rely on
     * that.
     */
    protected NearPresenter nearPresenter;
    /** The places shown, null before an answer. */
    protected List<NearInfo> nearInfos;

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
        adapter.setOnNearClickListener(this);
        nearList.setAdapter(adapter);
        view.findViewById(R.id.tv_near_park_list).setOnClickListener(this);
        view.findViewById(R.id.tv_near_road_list).setOnClickListener(this);
        // Starts in the empty state, so the empty text shows until the presenter answers.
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
        // Skips the reload when the tab is hidden, or when initData has not yet created the
        // presenter.
        if (!hidden && nearPresenter != null) {
            nearPresenter.loadNearList();
        }
    }

    @Override
    public void showNearList(List<NearInfo> list) {
        // An answer that arrives before initView has built the adapter is dropped, and nearInfos
        // is not set either.
        if (adapter == null) {
            return;
        }
        nearInfos = list;
        adapter.setItems(list);
        // Null and an empty list both show the empty text and hide the list.
        boolean empty = list == null || list.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        nearList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNearClick(NearInfo info, boolean chargeStation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        // A charging-link tap always opens BerthChargeDetailsActivity. A row tap opens
        // ParkBerthDetailActivitySub for systype 2 and BerthRoadDetailsActivitySub for any other
        // value. Every target gets the entry under the "data" key.
        Class<? extends Activity> cls = chargeStation ? BerthChargeDetailsActivity.class
                : info.getSystype() == 2 ? ParkBerthDetailActivitySub.class : BerthRoadDetailsActivitySub.class;
        ActivityNavigator.start(getActivity(), cls, bundle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_near_park_list) {
            startActivity(new Intent(getActivity(), BenthListActivity.class));
        } else if (v.getId() == R.id.tv_near_road_list) {
            // The road list takes only entries whose systype is not 2. For places with systype 2,
            // 1 and 3, it carries two RoadInfo items. Before any answer it is empty, and
            // AddrssListActivity still opens.
            ResRoadList roads = new ResRoadList();
            roads.items = new ArrayList<>();
            if (nearInfos != null) {
                for (NearInfo info : nearInfos) {
                    if (info.getSystype() != 2) {
                        roads.items.add(RoadInfo.of(info));
                    }
                }
            }
            startActivity(new Intent(getActivity(), AddrssListActivity.class).putExtra("data", roads));
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter before the base class tears down the view, so a late answer does
        // not come back into a destroyed layout.
        if (nearPresenter != null) {
            nearPresenter.release();
        }
        super.onDestroyView();
    }
}
