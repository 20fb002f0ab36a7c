package com.lanlatro.epark.publics.helper.mvp.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The list view of a screen whose rows the screen keeps itself: an {@link MvpPresenter} loads
 * the pages (requestData), this shows the no-data view while there are none and hands the rows
 * to the {@link DataLoadCallback}. A pull from the start loads the first page again.
 */
public class PtrListPresenter {

    public interface DataLoadCallback<T> {
        void onDataLoaded(List<T> list);
    }

    private final PullToRefreshRecyclerView refreshView;
    private final Activity activity;
    private final ListNoDataView emptyView;
    private MvpPresenter presenter;
    private DataLoadCallback dataLoadCallback;
    private PtrParamInfo params;

    public PtrListPresenter(PullToRefreshRecyclerView refreshView, Activity activity, ListNoDataView emptyView) {
        this.refreshView = refreshView;
        this.activity = activity;
        this.emptyView = emptyView;
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> view) {
                presenter.requestData(params, 1);
            }
        });
    }

    public void setPresenter(MvpPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDataLoadCallback(DataLoadCallback callback) {
        this.dataLoadCallback = callback;
    }

    /**
     * Loads page {@code page} of the model; a failure shows its message in the no-data view.
     */
    @SuppressWarnings("unchecked")
    public Subscription load(BaseListPresenter model, PtrParamInfo params, int page) {
        this.params = params;
        return model.fetchList(params != null ? params : new PtrParamInfo(), String.valueOf(page), "10")
                .compose(ApiScheduler.getInstance(false, null))
                .subscribe(new NetSubscriber<ResBaseList>(activity, null) {
                    @Override
                    protected void onSuccess(ResBaseList result) {
                        List rows = result.data != null ? result.data : new ArrayList();
                        refreshView.onRefreshComplete(true);
                        emptyView.setVisibility(rows.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                        if (dataLoadCallback != null) {
                            dataLoadCallback.onDataLoaded(rows);
                        }
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        refreshView.onRefreshComplete(false);
                        emptyView.setContent(e.getMsg());
                        emptyView.setVisibility(android.view.View.VISIBLE);
                    }
                });
    }
}
