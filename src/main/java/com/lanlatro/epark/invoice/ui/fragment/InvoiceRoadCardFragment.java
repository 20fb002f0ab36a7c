/*
 * Lists the user's parking records grouped under month header rows, lets the user tick records,
 * and sends the ticked list on to the invoice input screen. ListPresenter loads pages through
 * InvoicingPlansModel. handleFirstPage and appendPageData flatten each page's month groups into
 * one list, invoiceList, which the adapter, the tick handlers and goNextStep all share. Every
 * change to a tick goes through updateSelectionInfo, which recounts the ticked records and their
 * total and keeps the check-all box in step. initPresenter must run before initView, because
 * setupListHelper reads cantonId and type.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.invoice.adapter.InvoiceAdapter;
import com.lanlatro.epark.invoice.entity.ResElectronicInvoiceEntitySub;
import com.lanlatro.epark.invoice.model.InvoicingPlansModel;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceInputActivitySub;
import com.lanlatro.epark.mine.contract.ElectronicInvoiceContract;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.decoration.ListDividerDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceRoadCardFragment extends BasisFragment<MvpPresenter> implements ElectronicInvoiceContract.ElectronicInvoiceGroupListener {

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.rl_bottom_invoice)
    View rlBottom;
    @BindView(R.id.rl_no_data_tips)
    View rlNoDataTips;
    @BindView(R.id.cb_invoice_all)
    CheckBox checkBox;
    @BindView(R.id.ll_invoice_all)
    View llInvoiceAll;

    @BindView(R.id.ll_root_invoice_tips)
    View llInvoiceTips;
    @BindView(R.id.tx_check_info_count)
    TextView txCheckInfoCount;
    @BindView(R.id.tx_check_info_money)
    TextView txCheckInfoMoney;
    /**
     * 是否全选
     */
    private boolean allChecked = false;

    /**
     * Query parameters built once in setupListHelper and reused by onActivityResult to reload the
     * list.
     */
    private PtrParamInfo paramInfo;
    private ListPresenter<ResElectronicInvoiceEntity> listHelper;
    protected DialogHelper dialogHelper;
    /**
     * Text for the amount-explanation dialog, taken from the first page; showInvoiceTips shows a
     * toast while it is empty.
     */
    private String description;
    /**
     * Flat list of month headers and records, rebuilt by handleFirstPage and grown by
     * appendPageData; the tick handlers and goNextStep read it by position.
     */
    private ResBaseList<ResElectronicInvoiceEntity> invoiceList;

    private int recordCount;//详单数量
    private int selectedCount;//选择的数量
    private BigDecimal selectedMoney;//选择的金额

    private String cantonId;
    private String cantonName;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    /**
     * Reads the fragment argument "type" (default 1) and the host intent's canton extras that
     * setupListHelper puts into the query.
     */
    @Override
    protected void initPresenter() {
        type = getArguments().getInt("type", 1);
        Log.e("initData: ", "" + type);
        cantonId = getActivity().getIntent().getStringExtra("cantonid");
        cantonName = getActivity().getIntent().getStringExtra("cantonName");
        // Starts at scale 2, so a total shows as 0.00 before any record is ticked.
        selectedMoney = new BigDecimal("0.00");
        dialogHelper = new DialogHelper(mActivity);
    }

    @Override
    public void initView(View view) {
        // Hides the bottom bar and shows the no-data tips until a load reports records.
        showBottomBar(false);
        setupListHelper();
        setupCheckAll();
    }

    /**
     * Reads cantonId and type, so it must run after initPresenter has set them. Loads 10 rows per page
     * starting at page 1, with pull-down and pull-up both enabled.
     */
    private void setupListHelper() {
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder();
        paramInfo = new PtrParamInfo();
        paramInfo.cantonid = cantonId;
        paramInfo.type = String.valueOf(type);
        builder.setView(this).setActivity(mActivity)
                .setRefreshView(ptrInvoice)
                .setEmptyView(emptyView)
                .setPageSize(10).setFirstPage(1).setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets the fragment as its group callback, so showInvoiceTips and
        // openInvoiceRecord can also be reached from list rows.
        listHelper = new ListPresenter<ResElectronicInvoiceEntity>(builder, paramInfo) {
            @Override
            public BaseListPresenter createModel() {
                return new InvoicingPlansModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> createAdapter(Activity context,
                                                                                  List<ResElectronicInvoiceEntity> dataList) {
                return new InvoiceAdapter(context, dataList, InvoiceRoadCardFragment.this.type).setCallback(InvoiceRoadCardFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration createItemDecoration() {
                return new ListDividerDecoration(InvoiceRoadCardFragment.this.mActivity, 1);
            }
        };
        listHelper.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder
                    holder, int position) {
                super.onItemClick(view, holder, position);
                // The click position is used directly as an index into invoiceList.data.
                toggleSelect(position);
            }
        });
        listHelper.setLoadCallback(new ListLoadCallback(true) {
            @Override
            public ResBaseList onFirstPage(ResBaseList resp) {
                return handleFirstPage(resp);
            }

            @Override
            public ResBaseList appendPage(List pCollection, ResBaseList resp) {
                // Empties the caller's collection, because appendPageData returns invoiceList,
                // which already holds every earlier row plus the new page.
                pCollection.clear();
                return appendPageData(resp);
            }

            @Override
            public void onLoadList(List list) {
                // After every load, failed or not: the bar shows while records are shown.
                showBottomBar(!list.isEmpty());
            }
        });
    }

    /**
     * Both the check box and its surrounding row toggle the same allChecked flag, and every row,
     * headers included, gets the new value.
     */
    private void setupCheckAll() {
        View.OnClickListener checkAllListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allChecked = !allChecked;
                // The box's own click has already flipped it, so its state is set from the flag
                // again to keep the two equal.
                checkBox.setChecked(allChecked);
                if (invoiceList != null && invoiceList.data != null && !invoiceList.data.isEmpty()) {
                    for (Iterator<ResElectronicInvoiceEntity> iterator = invoiceList.data.iterator(); iterator.hasNext(); ) {
                        ResElectronicInvoiceEntity entity = iterator.next();
                        entity.setIsSelect(allChecked);
                    }
                    listHelper.notifyData(null);
                    updateSelectionInfo();
                }
            }
        };
        checkBox.setOnClickListener(checkAllListener);
        llInvoiceAll.setOnClickListener(checkAllListener);
    }

    /**
     * Header rows and out-of-range positions are ignored; for a record, its tick is flipped and
     * the count and total are redrawn.
     */
    private void toggleSelect(int position) {
        if (invoiceList != null && invoiceList.data != null && invoiceList.data.size() > position) {
            ResElectronicInvoiceEntity bean = invoiceList.data.get(position);
            if (!bean.isMonthGroup()) {
                bean.setIsSelect(!bean.isSelect());
                listHelper.notifyData(null);
                updateSelectionInfo();
            }
        }
    }

    /**
     * The bottom selection bar is visible exactly when both tip views are hidden, and the reverse.
     */
    private void showBottomBar(boolean visible) {
        rlBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlNoDataTips.setVisibility(visible ? View.GONE : View.VISIBLE);
        llInvoiceTips.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Merges a later page into invoiceList instead of rebuilding it, so it needs a first page with
     * data to have set invoiceList. Records of a month that is already listed join that month's
     * group, so no header appears twice.
     */
    private ResBaseList appendPageData(ResBaseList data) {
        Log.e("handleSuccData: ", "" + data.data.size());
        ResElectronicInvoiceList allData = (ResElectronicInvoiceList) data;
        List<ResElectronicInvoiceEntity> dataList = data.data;
        int len = dataList.size();
        for (int i = 0; i < len; i++) {
            ResElectronicInvoiceEntity bean = dataList.get(i);
            // Months without records get no header row and add nothing to recordCount.
            if (bean.records == null || bean.records.isEmpty()) {
                continue;
            }
            ResElectronicInvoiceEntitySub monthHeader = new ResElectronicInvoiceEntitySub(true, bean.monthdesc);
            // A canton passed in by the intent wins; otherwise the header takes the canton the
            // response reports.
            if (!TextUtils.isEmpty(cantonId)) {
                monthHeader.cantonid = cantonId;
                monthHeader.cantonname = cantonName;
            } else {
                monthHeader.cantonid = allData.cantonid;
                monthHeader.cantonname = allData.cantonname;
            }


            //向已有的集合添加
            int index = findMonthInsertIndex(bean.monthdesc);
            // Example: with rows [Mar header, r, r, Feb header, r], "Mar" records go in at index
            // 3, just before the Feb header, "Feb" gives -1 and goes to the end, and "Jan" gives
            // -2.
            if (index == -1) {
                invoiceList.data.addAll(bean.records);

            } else if (index == -2) {
                // A month not yet listed gets its new header and records at the end of the list.
                invoiceList.data.add(monthHeader);
                invoiceList.data.addAll(bean.records);
            } else {
                invoiceList.data.addAll(index, bean.records);
            }
            if (bean.records != null) {
                recordCount += bean.records.size();
            }

        }
        // New rows come in unticked under a possibly full selection, so the check-all box is
        // recomputed here.
        updateSelectionInfo();
        return invoiceList;
    }

    /**
     * Returns the index of the first header after the header whose monthdesc matches, -1 if the
     * match is the last header, or -2 if no header matches. monthHead stays 0 or 1, since the
     * first header after a match ends the scan.
     */
    private int findMonthInsertIndex(String monthdesc) {
        int monthHead = 0;
        for (int i = 0; i < invoiceList.data.size(); i++) {
            if (invoiceList.data.get(i).isMonthGroup() && monthHead == 1) {
                return i;
            } else if (invoiceList.data.get(i).isMonthGroup())
                if (invoiceList.data.get(i).monthdesc.equals(monthdesc)) {
                    monthHead += 1;
                }
        }
        return monthHead == 1 ? -1 : -2;
    }

    /**
     * A null response passes through as null. An empty one hides the bar and is returned as it is,
     * without replacing invoiceList. Otherwise the response's data is replaced by the flattened
     * header and record rows, and the same object becomes invoiceList.
     */
    private ResBaseList handleFirstPage(ResBaseList data) {
        if (data == null) {
            return null;
        }
        ResElectronicInvoiceList allData = (ResElectronicInvoiceList) data;
        // Taken before the empty check, so the explanation is available even when there are no
        // records.
        description = allData.description;
        if (data.data == null || data.data.isEmpty()) {
            showBottomBar(false);
            return data;
        }
        showBottomBar(true);
        List<ResElectronicInvoiceEntity> dataList = data.data;


        //数据填充
        List<ResElectronicInvoiceEntity> entityList = new ArrayList<>();
        // Reset because a first page, including a refresh after an invoice is made, starts the
        // count over.
        recordCount = 0;
        int len = dataList.size();
        for (int i = 0; i < len; i++) {
            ResElectronicInvoiceEntity bean = dataList.get(i);
            if (bean.records == null || bean.records.isEmpty()) {
                continue;
            }
            ResElectronicInvoiceEntitySub monthHeader = new ResElectronicInvoiceEntitySub(true, bean.monthdesc);
            if (!TextUtils.isEmpty(cantonId)) {
                monthHeader.cantonid = cantonId;
                monthHeader.cantonname = cantonName;
            } else {
                monthHeader.cantonid = allData.cantonid;
                monthHeader.cantonname = allData.cantonname;
            }
            entityList.add(monthHeader);
            entityList.addAll(bean.records);
            if (bean.records != null) {
                recordCount += bean.records.size();
            }
        }
        allData.data = entityList;
        invoiceList = allData;
        updateSelectionInfo();
        return data;
    }

    /**
     * Recounts from scratch instead of tracking changes, so any mix of toggles, check-all and
     * appended pages gives the same result. An empty list returns early and leaves the labels as
     * they were.
     */
    private void updateSelectionInfo() {
        if (invoiceList == null || invoiceList.data == null || invoiceList.data.isEmpty()) {
            return;
        }
        selectedCount = 0;
        selectedMoney = new BigDecimal("0.00");
        for (ResElectronicInvoiceEntity bean : invoiceList.data) {
            if (bean.isSelect() && !bean.isMonthGroup()) {
                selectedCount++;
                // Example: ticked records with actualpay 12.50 and 3 give a count of 2 and a total
                // of 15.50.
                selectedMoney = selectedMoney.add(new BigDecimal(bean.actualpay));
            }
        }

        txCheckInfoCount.setText(String.valueOf(selectedCount));
        txCheckInfoMoney.setText(selectedMoney.toString());

        // The check-all box is on only when every record counted into recordCount is ticked, and
        // unticking one record clears it.
        checkBox.setChecked(selectedCount == recordCount);
        allChecked = selectedCount == recordCount;

    }


    /**
     * Both ids are bound by the generated binding class, which wraps each click in a debouncing
     * listener.
     */
    @OnClick({R.id.btn_invoice_next, R.id.head_right_tv})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_next:
                EventTracker.onEvent(mActivity, "invoice_submit");
                goNextStep();
                break;
            // Opens the record screen passing the current type, while openInvoiceRecord opens it
            // without one.
            case R.id.head_right_tv:
                Intent intent = new Intent(mActivity, ElectronicInvoiceRecordActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Moves on only if at least one record, not a header, is ticked; otherwise it shows a toast
     * asking the user to pick records.
     */
    private void goNextStep() {

        int count = 0;
        if (invoiceList != null && invoiceList.data != null) {
            for (ResElectronicInvoiceEntity entity : invoiceList.data) {
                if (entity.isSelect() && !entity.isMonthGroup()) {
                    count++;
                    // Stops at the first ticked record, so count is only ever 0 or 1.
                    break;
                }
            }
        }

        if (count > 0) {
            Bundle bundle = new Bundle();
            // The whole list, with headers and unticked rows, goes under "data"; isSelect is what
            // marks the chosen records.
            bundle.putSerializable("data", invoiceList);
            bundle.putInt("type", type);
            ActivityNavigator.start(mActivity, getInputActivity(), bundle, 1);
        } else {
            showToast("请选择开票所需记录");
        }
    }

    /**
     * 填写开票信息的界面
     */
    protected Class<? extends Activity> getInputActivity() {
        return ElectronicInvoiceInputActivitySub.class;
    }

    /**
     * Any result of RESULT_OK reloads from the first page with the saved paramInfo; requestCode is
     * not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            listHelper.refresh(paramInfo);
        }
    }

    /**
     * Releases the dialog and list helpers, each guarded because it may never have been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        if (listHelper != null) {
            listHelper.release();
        }

    }

    @OnClick({R.id.tx_invoice_apply_tips, R.id.tx_invoice_histroy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_invoice_apply_tips:
                EventTracker.onEvent(mActivity, "invoice_intro");
                showInvoiceTips();
                break;
            case R.id.tx_invoice_histroy:
                openInvoiceRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 显示开票金额说明
     */
    @Override
    public void showInvoiceTips() {
        // The dialog has one confirm button, and setCancelable(false) afterwards means back or an
        // outside tap cannot dismiss it.
        if (TextUtils.isEmpty(description)) {
            showToast("暂无开票金额说明");
        } else {
            dialogHelper.showDialog(description, null, null, true, mActivity.getString(R.string.warm_prompt_i_know), "", false, false, false);
            dialogHelper.getDialog().setCancelable(false);
        }


    }

    /**
     * 打开开票记录
     */
    @Override
    public void openInvoiceRecord() {
        // Opens the record screen with no extras.
        ActivityNavigator.start(mActivity, ElectronicInvoiceRecordActivity.class);
    }
}
