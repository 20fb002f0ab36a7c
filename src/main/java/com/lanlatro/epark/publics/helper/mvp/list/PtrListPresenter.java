package com.lanlatro.epark.publics.helper.mvp.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.BaseSubscriber;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * A pull-to-refresh list that loads through the screen's {@link MvpPresenter}, whose model is
 * the request of one page (a {@link BaseListPresenter}), 10 rows a page. After each load the
 * {@link DataLoadCallback} gets every row loaded so far (page 1 up to the page just loaded),
 * which the screen shows in place of the old ones. The empty view shows while there is no row.
 * A pull from the start loads page 1 again, a pull from the end the next page.
 *
 * @param <T> the rows of the list
 */
public class PtrListPresenter<T> {
    private static final int PAGE_SIZE = 10;

    /** Hears the rows of the list after each load. */
    public interface DataLoadCallback<T> {
        void onDataLoaded(List<T> data);
    }

    private final PullToRefreshRecyclerView refreshView;
    private final Activity activity;
    private final ListNoDataView noDataView;
    private final List<T> rows = new ArrayList<>();
    private MvpPresenter presenter;
    private DataLoadCallback<T> callback;
    private PtrParamInfo params;
    /** The last page loaded. */
    private int page;
    private Subscription subscription;

    public PtrListPresenter(PullToRefreshRecyclerView refreshView, Activity activity, ListNoDataView noDataView) {
        this.refreshView = refreshView;
        this.activity = activity;
        this.noDataView = noDataView;
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> ptr) {
                requestData(params, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> ptr) {
                requestData(params, page + 1);
            }
        });
    }

    /** The presenter whose model loads the pages. */
    public void setPresenter(MvpPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDataLoadCallback(DataLoadCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Loads a page (from 1; page 1 starts the list anew) with the list's conditions (none when
     * null).
     */
    @SuppressWarnings("unchecked")
    public void requestData(PtrParamInfo params, final int page) {
        this.params = params;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Observable<ResBaseList<T>> request = (Observable<ResBaseList<T>>) ((BaseListPresenter) presenter.getModel())
                .fetchList(params != null ? params : new PtrParamInfo(), String.valueOf(page), String.valueOf(PAGE_SIZE));
        subscription = request
                .compose(ApiScheduler.<ResBaseList<T>>getInstance(false, activity))
                .subscribe(new BaseSubscriber<ResBaseList<T>>(activity, activity) {
                    @Override
                    protected void onSuccess(ResBaseList<T> result) {
                        if (page == 1) {
                            rows.clear();
                            PtrListPresenter.this.page = 0;
                        }
                        if (result.data != null && !result.data.isEmpty()) {
                            rows.addAll(result.data);
                            PtrListPresenter.this.page = page;
                        }
                        loaded(true);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        super.onFail(e);
                        loaded(false);
                    }
                });
    }

    private void loaded(boolean success) {
        refreshView.onRefreshComplete(success);
        if (noDataView != null) {
            noDataView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (callback != null) {
            callback.onDataLoaded(new ArrayList<>(rows));
        }
    }
}
