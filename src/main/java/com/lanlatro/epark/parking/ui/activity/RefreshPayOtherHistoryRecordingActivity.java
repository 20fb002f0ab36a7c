/*
 * Shows a pull-to-refresh list of StopRecodeInfoNew records loaded through SubstituteOrderApi.
 * initPresenter joins a PtrListPresenter, which holds the list and empty views, with that model
 * inside an MvpPresenter. initView builds PayOtherHistoryAdapter over historyList and configures
 * the RecyclerView. initData registers a callback that replaces the list's contents and then asks
 * the MvpPresenter for page 1. It relies on initPresenter and initView having already run.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherHistoryAdapter;
import com.lanlatro.epark.parking.model.SubstituteOrderApi;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.PtrListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.trinity.decoration.GridSpacingItemDecoration;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefreshPayOtherHistoryRecordingActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {
    @BindView(R.id.pay_other_history_ptr_listview)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.pay_other_history_no_data)
    ListNoDataView emptyView;
    private SubstituteOrderApi model;
    private PtrParamInfo ptrParam;
    private PtrListPresenter ptrPresenter;
    private boolean loaded = true;
    private List<StopRecodeInfoNew> historyList;
    private MultiItemTypeAdapter adapter;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payother_histroy_record;
    }

    @Override
    public void initPresenter() {
        // The bound list and empty views are passed here, so view binding must have happened
        // before initPresenter; otherwise the presenter holds nulls.
        ptrPresenter = new PtrListPresenter(ptrListViewPayOther, this, emptyView);
        model = new SubstituteOrderApi();
        presenter = new MvpPresenter<>(activity, ptrPresenter, model);
        // Set after construction because MvpPresenter needs ptrPresenter as an argument;
        // afterwards each presenter refers to the other.
        ptrPresenter.setPresenter(presenter);
    }

    @Override
    protected void initView() {
        ptrParam = new PtrParamInfo();
        historyList = new ArrayList<>();
        // The adapter shares this list instance with the load callback, so historyList must stay
        // the same object for updates to show.
        adapter = new PayOtherHistoryAdapter(activity, historyList);
        // Only pulling from the top is enabled here, unlike the BOTH mode used by the news list.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView refreshableView = ptrListViewPayOther.getRefreshableView();
        // A vertical, non-reversed linear layout, so the first record sits at the top.
        refreshableView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        refreshableView.setItemAnimator(new DefaultItemAnimator());
        refreshableView.addItemDecoration(new GridSpacingItemDecoration(9, 2, false, true));
        setupItemClick();
        refreshableView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        TitleBarHelper.initTitleBar("代缴记录", this, this);
        // Each delivered list replaces the items entirely: clear, addAll, then a full notify; an
        // empty list empties the screen.
        ptrPresenter.setDataLoadCallback(new PtrListPresenter.DataLoadCallback<StopRecodeInfoNew>() {
            @Override
            public void onDataLoaded(List<StopRecodeInfoNew> list) {
                historyList.clear();
                historyList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        // Page 1 is requested through the MvpPresenter with no parameters.
        presenter.requestData(null, 1);
    }

    private void setupItemClick() {
        // The override only forwards to SimpleItemClickListener and adds no behavior of its own.
        adapter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
