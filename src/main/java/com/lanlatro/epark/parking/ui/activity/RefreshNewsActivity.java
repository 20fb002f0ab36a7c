/*
 * Shows a pull-to-refresh list of ParkConsuInfo news items and opens a tapped item's content URL
 * in ShareWebActivity. initPresenter builds a PtrListPresenter around the bound list and empty
 * views, then wraps it with the ConsultationApi model in an MvpPresenter. initView creates the
 * adapter over newsList, and initData registers a load callback that refills that same list and
 * then requests page 1. initData therefore needs initPresenter and initView to have run first.
 * onResume and onPause start and stop the base class timer, whose elapsed seconds arrive in
 * onTimeLasting.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.parking.adapter.rv.news.NewsAdapter;
import com.lanlatro.epark.parking.model.ConsultationApi;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.net.image.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.PtrListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.trinity.decoration.GridSpacingItemDecoration;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefreshNewsActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {
    @BindView(R.id.pay_other_history_ptr_listview)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.pay_other_history_no_data)
    ListNoDataView emptyView;
    private ConsultationApi model;
    private PtrParamInfo ptrParam;
    private PtrListPresenter ptrPresenter;
    private boolean loaded = true;
    private List<ParkConsuInfo> newsList;
    private MultiItemTypeAdapter adapter;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_news;
    }

    @Override
    public void initPresenter() {
        // The list presenter is handed the bound list and empty views, so the fields must already
        // be bound when this runs; otherwise it is given nulls.
        ptrPresenter = new PtrListPresenter(ptrListViewPayOther, this, emptyView);
        model = new ConsultationApi();
        presenter = new MvpPresenter<>(activity, ptrPresenter, model);
        // MvpPresenter takes ptrPresenter as a constructor argument, so the reverse link can only
        // be set after both exist; the two presenters then hold references to each other.
        ptrPresenter.setPresenter(presenter);
    }

    @Override
    protected void initView() {
        ptrParam = new PtrParamInfo();

        newsList = new ArrayList<>();
        // The adapter keeps this exact list instance, which the load callback later clears and
        // refills, so newsList must not be reassigned after this point.
        adapter = new NewsAdapter(activity, newsList);

        //添加数据相关
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.BOTH);
        // The refresh mode set just above allows pulling at both the top and the bottom; the
        // one-column grid below lays items out as a single vertical column.
        RecyclerView refreshableView = ptrListViewPayOther.getRefreshableView();
        refreshableView.setLayoutManager(new GridLayoutManager(activity, 1));
        refreshableView.setItemAnimator(new DefaultItemAnimator());
        setupItemClick();
        refreshableView.setAdapter(adapter);
        refreshableView.addItemDecoration(new GridSpacingItemDecoration(9, 2, false, true));
    }

    @Override
    public void initData() {
        TitleBarHelper.initTitleBar("停车资讯", this, this);

        // Logs a list-view event each time initData runs.
        EventTracker.onEvent(activity, "info_list");
        // Each delivered list replaces the shown items wholesale: clear, addAll, then a full
        // notify. An empty list leaves the screen with no items.
        ptrPresenter.setDataLoadCallback(new PtrListPresenter.DataLoadCallback<ParkConsuInfo>() {
            @Override
            public void onDataLoaded(List<ParkConsuInfo> list) {
                newsList.clear();
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        // Asks for page 1 with no extra parameters; results reach the callback registered above.
        ptrPresenter.requestData(null, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopTiming in onPause, so timing covers only the time the screen is in the
        // foreground.
        startTiming();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTiming();
    }

    @Override
    protected void onTimeLasting(int seconds) {
        super.onTimeLasting(seconds);
        // only report a positive stay duration
        if (seconds > 0) {
            EventTracker.onEventValue(activity, "info_lasting", seconds);
        }
    }

    /**
     * 列表点击事件
     * 跳转到另一个acti
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // position indexes newsList directly, which matches the rows because the adapter
                // is built over this same list.
                ParkConsuInfo refreshNews = newsList.get(position);
                // Both a null and an empty AppContentUrl show a toast instead of opening the web
                // screen.
                if (refreshNews.AppContentUrl == null || refreshNews.AppContentUrl.isEmpty()) {
                    showToast("暂时没有传递URL");
                } else {
                    // Passes the URL, the title text, a full image URL built from TopImgUrl, the
                    // item's Title and ArticleContent, a fixed 2, and the whole item.
                    ShareWebActivity.start(RefreshNewsActivity.this.activity,
                            refreshNews.AppContentUrl,
                            "停车资讯",
                            BerthImageUrlBuilder.buildImageUrl(refreshNews.TopImgUrl),
                            refreshNews.Title,
                            refreshNews.ArticleContent,
                            2, refreshNews);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it finishes the activity; clicks from any other
        // view are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
