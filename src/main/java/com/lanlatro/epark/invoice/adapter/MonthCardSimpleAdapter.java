/*
 * Shows month-card expenses with the same three row delegates as MonthCardInvoiceAdapter: group
 * headers for items with isGroup true, child rows for the rest, and an empty-view delegate.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description：开发票费用支出列表的Adapter
 */

public class MonthCardSimpleAdapter extends MultiItemTypeAdapter<MonthCardInvoiceInfo> {
    private GroupHeaderDelegate groupDelegate;

    public MonthCardSimpleAdapter(Context context, List<MonthCardInvoiceInfo> datas) {
        super(context, datas);
        groupDelegate=new GroupHeaderDelegate();
        addItemViewDelegate(groupDelegate);
        addItemViewDelegate(new MonthCardChildDelegate());
        addItemViewDelegate(new EmptyItemDelegate());
    }

    /**
     * Returns this adapter so calls can be chained.
     */
    public MonthCardSimpleAdapter setListener(SimpleListener listener) {
        return this;
    }

    public interface SimpleListener {
        void onApply();

        void onHistory();
    }
}
