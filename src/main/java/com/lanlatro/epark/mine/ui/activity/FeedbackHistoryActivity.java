/*
 * Lists the user's past feedback and opens the detail screen for a tapped item. initPresenter
 * creates a PtrListPresenter over the bound pull-to-refresh view and empty view, and an
 * MvpPresenter that joins it to FeedbackHistoryModel. initView builds the adapter over a shared
 * list, attaches it, registers a callback that swaps the list contents on each load and links the
 * helper to the presenter. Because the helper is built from bound views and initView uses both
 * helpers, binding must come before initPresenter and initPresenter before initView. Every
 * onResume reloads page 1.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.mine.adapter.FeedbackHistoryAdapter;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackHistoryModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.helper.mvp.list.PtrListPresenter;
import com.lanlatro.epark.trinity.decoration.GridSpacingItemDecoration;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryActivity extends BasisActivity<MvpPresenter>
        implements MultiItemTypeAdapter.OnItemClickListener {

    private PtrListPresenter<ResFeedbackInfo> listHelper;
    private FeedbackHistoryAdapter adapter;
    /**
     * The same list object is held by the adapter, so it must only be changed in place and never
     * reassigned.
     */
    private List<ResFeedbackInfo> feedbackList;

    @BindView(R.id.feedback_history_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.feedback_history_no_data)
    ListNoDataView mListNoDataView;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initPresenter() {
        // Passes the bound views to the helper; if binding had not happened yet, the helper would
        // get nulls.
        listHelper = new PtrListPresenter<>(mPullToRefreshRecyclerView, this, mListNoDataView);
        presenter = new MvpPresenter<>(this, listHelper, new FeedbackHistoryModel());
    }

    private void initAdapter() {
        // initView attaches this adapter and fills this list, so initView calls this method
        // first.
        feedbackList = new ArrayList<>();
        adapter = new FeedbackHistoryAdapter(this, feedbackList);
    }

    @Override
    public void initView() {
        initAdapter();
        TitleBarHelper.initTitleBar("历史反馈", this, true, null);

        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(9, 2, false, true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        listHelper.setDataLoadCallback(new PtrListPresenter.DataLoadCallback<ResFeedbackInfo>() {
            @Override
            public void onDataLoaded(List<ResFeedbackInfo> data) {
                // Each load replaces all contents instead of appending, so the list always holds
                // just the latest result.
                feedbackList.clear();
                feedbackList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
        // Links the helper back to the presenter; this step needs presenter to be set already.
        listHelper.setPresenter(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listHelper != null) {
            // Runs on the first resume and every later one, for example after returning from the
            // detail screen, so the list is reloaded from page 1 each time.
            listHelper.requestData(null, 1);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the item count are ignored, and a null item opens nothing.
        if (adapter.getItemCount() > position) {
            ResFeedbackInfo feedbackInfo = adapter.getListItem(position);
            if (feedbackInfo != null) {
                startActivity(new Intent(this, FeedbackDetailsActivity.class)
                        .putExtra(FeedbackDetailsActivity.EXTRA_ID, feedbackInfo.id));
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
