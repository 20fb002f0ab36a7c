/*
 * Shows the list of issued electronic invoices with pull-down refresh, grouped under month
 * headers. A ListPresenter is built from a builder that holds this view, the refresh and empty
 * views, a first page of 1 and pull-from-start mode only; its anonymous subclass supplies the
 * model, the adapter and the divider. Each first page passes through groupByMonth, which flattens
 * month entries into header rows followed by their records and keeps the result in recordData. An
 * item tap indexes into recordData and opens the detail screen for real invoices only. onDestroy
 * releases the helper.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.mine.adapter.InvoiceRecordAdapter;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.model.InvoiceRecordModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.decoration.ListDividerDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:电子发票开票记录
 */
public class ElectronicInvoiceRecordActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;

    //列表公共部分的帮助类
    private ListPresenter<ResEleInvoiceRecordEntity> listHelper;
    /**
     * The flattened list from the last first page that had entries; item positions index into it.
     * It stays null until such a page arrives and keeps its old value when a first page comes back
     * empty.
     */
    private ResBaseList<ResEleInvoiceRecordEntity> recordData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_record;
    }

    @Override
    public void initView() {
        // The activity is also passed as the click listener; its onClick finishes the screen when
        // the back button is tapped.
        TitleBarHelper.initTitleBar("开票记录", this, true, this);
        EventTracker.onEvent(activity, "invoice_rec");
        initRefreshList();
    }

    /**
     * No presenter is made here; listHelper does all loading.
     */
    @Override
    public void initPresenter() {

    }

    private void initRefreshList() {
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder();
        PtrParamInfo params = new PtrParamInfo();
        builder.setView(this)
                .setActivity(activity)
                .setRefreshView(ptrInvoice)
                .setEmptyView(emptyView)
                .setFirstPage(1)
                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The anonymous subclass supplies the three parts the helper builds the list from: the
        // data model, the adapter over the loaded items and the row divider.
        listHelper = new ListPresenter<ResEleInvoiceRecordEntity>(builder, params) {
            @Override
            public BaseListPresenter createModel() {
                return new InvoiceRecordModel();
            }

            @Override
            public MultiItemTypeAdapter<ResEleInvoiceRecordEntity> createAdapter(
                    Activity activity, List<ResEleInvoiceRecordEntity> data) {
                return new InvoiceRecordAdapter(activity, data);
            }

            @Override
            protected RecyclerView.ItemDecoration createItemDecoration() {
                return new ListDividerDecoration(ElectronicInvoiceRecordActivity.this.activity, 1);
            }

        };
        listHelper.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                EventTracker.onEvent(activity, "invoice_detail");
                // position counts header rows too, which is why openInvoiceDetail reads from the
                // grouped recordData.
                openInvoiceDetail(position);
            }
        });
        //每月按照组显示
        listHelper.setLoadCallback(new ListLoadCallback(true) {

            // Only first-page data is reshaped into month groups before the helper shows it.
            @Override
            public ResBaseList onFirstPage(ResBaseList data) {
                return groupByMonth(data);
            }

            // Left empty; the grouping already happened in onFirstPage.
            @Override
            public void onLoadResult(ResBaseList data) {
            }
        });
    }

    /**
     * Opens the detail screen only when position is inside recordData, the row is not a month
     * header and it has a non-empty invoiceid, which is passed under the key "invoiceid". Taps on
     * headers or outside the list do nothing.
     */
    private void openInvoiceDetail(int position) {
        // 打开发票详情界面
        if (recordData != null && recordData.data != null
                && recordData.data.size() > position) {
            ResEleInvoiceRecordEntity item = recordData.data.get(position);
            if (!item.isGroupItem() && !TextUtils.isEmpty(item.invoiceid)) {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceid", item.invoiceid);
                ActivityNavigator.start(activity, ElectronicInvoiceDetailActivity.class,
                        bundle);
            }
        }
    }

    /**
     * Flattens month entries into one list in place and returns the same object. Example: entries
     * [Jan with records r1 and r2, Feb with none] become [Jan header, r1, r2]; Feb adds nothing
     * because months with null or empty records are skipped. Null or empty data is returned
     * unchanged and recordData is left as it was.
     */
    private ResBaseList<ResEleInvoiceRecordEntity> groupByMonth(ResBaseList<ResEleInvoiceRecordEntity> data) {
        if (data.data != null && !data.data.isEmpty()) {
            List<ResEleInvoiceRecordEntity> grouped = new ArrayList<>();
            for (ResEleInvoiceRecordEntity monthEntry : data.data) {
                if (monthEntry.records == null || monthEntry.records.isEmpty()) continue;

                // The header row carries only the month and the group flag, with no invoiceid, so
                // openInvoiceDetail ignores taps on it.
                ResEleInvoiceRecordEntity header = new ResEleInvoiceRecordEntity();
                header.setIsGroupItem(true);
                header.month = monthEntry.month;
                grouped.add(header);

                grouped.addAll(monthEntry.records);
            }
            // The month entries are replaced by the flat list, so the adapter sees headers and
            // records as ordinary rows.
            data.data = grouped;
            recordData = data;
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listHelper is null if initRefreshList never ran, so it is checked before release.
        if (listHelper != null) listHelper.release();
    }
}
