package com.lanlatro.epark.publics.helper.mvp.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.BaseSubscriber;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Description：分页列表帮助类
 * The list part of a screen: a pull-to-refresh RecyclerView filled page by page from a
 * {@link BaseListPresenter} request, with a {@link ListNoDataView} shown while the list is empty.
 * <p>
 * The screen builds it with a {@link ListHelperBuilder} and supplies the request
 * ({@link #createModel()}), the adapter ({@link #createAdapter}) and, if it wants one, a divider
 * ({@link #createItemDecoration()}). Pages count from the first page (1 unless set), 10 rows each
 * unless set. {@link #refresh()} and a pull from the start load the first page and replace the
 * list; a pull from the end loads the next page and adds its rows. Requests run on the io
 * scheduler through the network library's transformer; their answers arrive on the main thread
 * and go through the {@link ListLoadCallback}, if one is set. Unless auto-load is turned off, the
 * first page is requested as soon as the presenter is made.
 * <p>
 * The no-data view is only shown or hidden; the refresh view stays visible (so it can still be
 * pulled), so a layout puts the two over each other or side by side as it likes.
 *
 * @param <T> the rows of the list
 */
public abstract class ListPresenter<T> {
    public static final int DEFAULT_FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    protected Activity activity;
    protected BaseView view;
    protected PullToRefreshRecyclerView refreshView;
    protected ListNoDataView noDataView;
    protected PtrParamInfo params;
    protected MultiItemTypeAdapter<T> adapter;
    /** The rows shown; the adapter holds this same list. */
    protected final List<T> list = new ArrayList<>();

    private final int firstPage;
    private final int pageSize;
    private BaseListPresenter api;
    private ListLoadCallback loadCallback;
    /** The last page whose rows are in the list; firstPage - 1 while none is. */
    private int currentPage;
    private Subscription subscription;
    private boolean released;

    public ListPresenter(ListHelperBuilder builder) {
        this(builder, null);
    }

    public ListPresenter(ListHelperBuilder builder, PtrParamInfo params) {
        this.view = builder.view;
        this.refreshView = builder.refreshView;
        this.noDataView = builder.noDataView;
        this.activity = builder.activity;
        if (activity == null && refreshView != null && refreshView.getContext() instanceof Activity) {
            activity = (Activity) refreshView.getContext();
        }
        this.firstPage = builder.firstPage;
        this.pageSize = builder.pageSize > 0 ? builder.pageSize : DEFAULT_PAGE_SIZE;
        this.params = params != null ? params : new PtrParamInfo();
        this.currentPage = firstPage - 1;
        initList(builder.mode);
        if (builder.autoLoad) {
            refresh();
        }
    }

    /** The request every page is loaded with (asked for once). */
    public abstract BaseListPresenter createModel();

    /** The adapter over data, the list this presenter fills. */
    public abstract MultiItemTypeAdapter<T> createAdapter(Activity activity, List<T> data);

    /** The divider between rows; none by default. */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    private void initList(PullToRefreshBase.Mode mode) {
        adapter = createAdapter(activity, list);
        if (refreshView == null) {
            return;
        }
        RecyclerView recyclerView = refreshView.getRefreshableView();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        refreshView.setMode(mode);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> ptr) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> ptr) {
                loadMore();
            }
        });
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(SimpleItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setLoadCallback(ListLoadCallback callback) {
        this.loadCallback = callback;
    }

    /** Loads the first page again and replaces the list with it. */
    public void refresh() {
        load(firstPage);
    }

    /** Takes params as the list's conditions (when not null), then {@link #refresh()}. */
    public void refresh(PtrParamInfo params) {
        if (params != null) {
            this.params = params;
        }
        refresh();
    }

    /** Loads the page after the last one shown (the first page when none is shown). */
    public void loadMore() {
        load(currentPage < firstPage ? firstPage : currentPage + 1);
    }

    /**
     * Redraws the list: with data (when not null) as its new rows, else with the rows it has
     * (after the screen changed them in place).
     */
    public void notifyData(List<T> data) {
        if (data != null && data != list) {
            List<T> rows = new ArrayList<>(data);
            list.clear();
            list.addAll(rows);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showNoDataView();
    }

    /** Drops the running request; nothing is loaded after this. */
    public void release() {
        released = true;
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private BaseListPresenter getApi() {
        if (api == null) {
            api = createModel();
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    private void load(final int page) {
        if (released) {
            return;
        }
        if (subscription != null) {
            // A newer load replaces the one still running.
            subscription.unsubscribe();
        }
        Observable<ResBaseList<T>> request =
                (Observable<ResBaseList<T>>) getApi().fetchList(params, String.valueOf(page), String.valueOf(pageSize));
        subscription = request
                .compose(ApiScheduler.<ResBaseList<T>>getInstance(false, view))
                .subscribe(new BaseSubscriber<ResBaseList<T>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<T> result) {
                        onPageLoaded(page, result);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        if (loadCallback == null || loadCallback.isShowFailToast()) {
                            super.onFail(e);
                        }
                        onPageFailed();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(int page, ResBaseList<T> result) {
        if (released) {
            return;
        }
        refreshComplete(true);
        boolean first = page == firstPage;
        ResBaseList shown = result;
        if (loadCallback != null) {
            shown = first ? loadCallback.onFirstPage(result) : loadCallback.appendPage(list, result);
        }
        List<T> rows = shown == null || shown.data == null ? new ArrayList<T>() : new ArrayList<T>(shown.data);
        if (first) {
            list.clear();
        }
        list.addAll(rows);
        if (first || !rows.isEmpty()) {
            currentPage = page;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showNoDataView();
        if (loadCallback != null) {
            if (first && list.isEmpty()) {
                loadCallback.onLoadResult(shown);
            }
            loadCallback.onLoadList(list);
        }
    }

    private void onPageFailed() {
        if (released) {
            return;
        }
        refreshComplete(false);
        showNoDataView();
        if (loadCallback != null) {
            loadCallback.onLoadResult(null);
            loadCallback.onLoadList(list);
        }
    }

    private void refreshComplete(boolean success) {
        if (refreshView != null) {
            refreshView.onRefreshComplete(success);
        }
    }

    private void showNoDataView() {
        if (noDataView != null) {
            noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** What the list is made of and how it pages. */
    public static class ListHelperBuilder {
        private BaseView view;
        private Activity activity;
        private PullToRefreshRecyclerView refreshView;
        private ListNoDataView noDataView;
        private boolean autoLoad = true;
        private int firstPage = DEFAULT_FIRST_PAGE;
        private int pageSize = DEFAULT_PAGE_SIZE;
        private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;

        public ListHelperBuilder setView(BaseView view) {
            this.view = view;
            return this;
        }

        public ListHelperBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ListHelperBuilder setRefreshView(PullToRefreshRecyclerView refreshView) {
            this.refreshView = refreshView;
            return this;
        }

        public ListHelperBuilder setEmptyView(ListNoDataView noDataView) {
            this.noDataView = noDataView;
            return this;
        }

        /** Whether the first page is requested when the presenter is made (true by default). */
        public ListHelperBuilder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        /** The index of the first page (1 by default). */
        public ListHelperBuilder setFirstPage(int firstPage) {
            this.firstPage = firstPage;
            return this;
        }

        /** Rows per page (10 by default). */
        public ListHelperBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /** Which pulls refresh (BOTH by default). */
        public ListHelperBuilder setMode(PullToRefreshBase.Mode mode) {
            this.mode = mode;
            return this;
        }
    }
}
