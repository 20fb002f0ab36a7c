/*
 * Lists month-card orders not yet invoiced, grouped under header rows, and lets the user tick the
 * orders to invoice. A ListPresenter loads pages through NoInvoiceCardModel. When it builds the
 * adapter it hands over its list, which rows then shares, so clicks, totals and the next step all
 * work on the adapter's own data. Each tick or load recomputes the selected count and sum. The
 * next step sends the rows to InvoiceInputMonthCardActivity, and a RESULT_OK from that screen
 * reloads the list; the first page also brings the amount notice that onApply shows.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.invoice.adapter.MonthCardInvoiceAdapter;
import com.lanlatro.epark.invoice.model.NoInvoiceCardModel;
import com.lanlatro.epark.invoice.ui.activity.InvoiceInputMonthCardActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 月卡开票: 未开发票的月卡订单按月列出, 点选后填写开票信息(InvoiceInputMonthCardActivity)
 */
public class InvoiceMonthCardFragment extends BasisFragment<MvpPresenter> implements MonthCardInvoiceAdapter.GroupListener {
    /**
     * Drives loading, refresh and the empty view; created in initView and released in onDestroy.
     */
    private ListPresenter<MonthCardInvoiceInfo> listHelper;
    /** 列表中的行(与适配器同一列表) */
    private List<MonthCardInvoiceInfo> rows;
    /**
     * Amount notice taken from the first page; it stays null until that page loads, and until then
     * onApply shows a toast instead.
     */
    private String description;
    private TextView txCount;
    private TextView txMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_road;
    }

    @Override
    protected void initView(View view) {
        txCount = view.findViewById(R.id.tx_check_info_count);
        txMoney = view.findViewById(R.id.tx_check_info_money);
        // These three areas of the layout are hidden, so the screen shows the list, the totals,
        // the next button and the history entry.
        view.findViewById(R.id.ll_invoice_all).setVisibility(View.GONE);
        view.findViewById(R.id.ll_root_invoice_tips).setVisibility(View.GONE);
        view.findViewById(R.id.rl_no_data_tips).setVisibility(View.GONE);
        view.findViewById(R.id.btn_invoice_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNextStep();
            }
        });
        view.findViewById(R.id.head_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistory();
            }
        });
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder().setView(this)
                .setActivity(mActivity)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.ptr_electronic_invoice))
                .setEmptyView((ListNoDataView) view.findViewById(R.id.electronic_invoice_no_data));
        listHelper = new ListPresenter<MonthCardInvoiceInfo>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new NoInvoiceCardModel();
            }

            @Override
            public MultiItemTypeAdapter<MonthCardInvoiceInfo> createAdapter(Activity activity, List<MonthCardInvoiceInfo> data) {
                // Keeps the presenter's list itself, not a copy, so rows always matches what the
                // adapter shows; the click listener and updateSelectionInfo read rows, so they
                // need this to have run first.
                rows = data;
                return new MonthCardInvoiceAdapter(activity, data).setListener(InvoiceMonthCardFragment.this);
            }
        };
        listHelper.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes rows directly, which holds because rows is the adapter's
                // own list.
                MonthCardInvoiceInfo info = rows.get(position);
                // Group header rows can't be ticked; a click on one changes nothing.
                if (!info.isGroup()) {
                    info.setSelect(!info.isSelect());
                    // notifyData(null) redraws the current rows so the toggled tick shows, and the
                    // totals are then recounted.
                    listHelper.notifyData(null);
                    updateSelectionInfo();
                }
            }
        });
        listHelper.setLoadCallback(new ListLoadCallback(true) {
            @Override
            public ResBaseList onFirstPage(ResBaseList result) {
                // The cast requires the model's first page to be a MonthCardInvoiceList; the
                // result is passed on unchanged.
                description = ((MonthCardInvoiceList) result).description;
                return result;
            }

            @Override
            public void onLoadList(List list) {
                // Recomputes the totals after every load, so they match the rows now shown.
                updateSelectionInfo();
            }
        });
    }

    /**
     * 已选张数与金额
     */
    private int updateSelectionInfo() {
        // Counts only ticked, non-group rows and sums their amount strings with BigDecimal, which
        // avoids float error: amounts "12.50" and "30" give a count of 2 and "42.50". Each counted
        // amount must be a decimal string, or the BigDecimal constructor throws.
        int count = 0;
        // Starting at scale 2 keeps two decimals in the text, so an empty selection shows "0.00".
        BigDecimal money = new BigDecimal("0.00");
        for (MonthCardInvoiceInfo info : rows) {
            if (info.isSelect() && !info.isGroup()) {
                count++;
                money = money.add(new BigDecimal(info.amount));
            }
        }
        txCount.setText(String.valueOf(count));
        txMoney.setText(money.toString());
        // Returning the count lets goNextStep refuse an empty selection in the same pass.
        return count;
    }

    private void goNextStep() {
        // Recounting here also refreshes the shown totals before the screen is left.
        if (updateSelectionInfo() == 0) {
            showToast("请选择开票所需记录");
            return;
        }
        MonthCardInvoiceList list = new MonthCardInvoiceList();
        // Copies every row, group headers and unticked orders included; which orders are picked
        // travels only in each row's select flag.
        list.data = new ArrayList<>(rows);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        bundle.putInt("type", 4);
        // Uses request code 1, though onActivityResult only checks the result code.
        ActivityNavigator.start(mActivity, InvoiceInputMonthCardActivity.class, bundle, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reloads through listHelper only when the next screen reports RESULT_OK; a cancel
            // leaves the ticks as they are.
            listHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listHelper is null if initView never ran, so it is released only when it was created.
        if (listHelper != null) {
            listHelper.release();
        }
    }

    /**
     * 开票金额说明
     */
    @Override
    public void onApply() {
        // TextUtils.isEmpty covers both a missing notice and an empty one.
        if (TextUtils.isEmpty(description)) {
            showToast("暂无开票金额说明");
        } else {
            new DialogHelper(mActivity).showDialog(description, null, null, false, mActivity.getString(R.string.warm_prompt_i_know), "", false, false, false);
        }
    }

    @Override
    public void onHistory() {
        // Opens the electronic invoice record list; initView also wires this to the header's right
        // text.
        ActivityNavigator.start(mActivity, ElectronicInvoiceRecordActivity.class);
    }
}
