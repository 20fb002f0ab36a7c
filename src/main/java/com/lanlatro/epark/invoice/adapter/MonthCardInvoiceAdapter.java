/*
 * Lists month-card expenses for invoicing: items with isGroup true become group headers and all
 * others become child rows, while the registered empty delegate matches nothing as written.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description：开发票费用支出列表的Adapter
 */

public class MonthCardInvoiceAdapter extends MultiItemTypeAdapter<MonthCardInvoiceInfo> {
    private GroupHeaderDelegate groupDelegate;

    public MonthCardInvoiceAdapter(Context context, List<MonthCardInvoiceInfo> datas) {
        super(context, datas);
        groupDelegate=new GroupHeaderDelegate();
        addItemViewDelegate(groupDelegate);
        addItemViewDelegate(new MonthCardChildDelegate());
        addItemViewDelegate(new EmptyItemDelegate());
    }

    /**
     * Hands the listener to the header delegate and returns this adapter for chaining.
     */
    public MonthCardInvoiceAdapter setListener(GroupListener listener) {
        groupDelegate.setListener(listener);
        return this;
    }

    public interface GroupListener {
        void onApply();

        void onHistory();
    }
}
