/*
 * Renders month-card invoice group headers: any item whose isGroup is true gets the group layout
 * and its group name. It also gets two links that call back into a GroupListener set through
 * setListener.
 */
package com.lanlatro.epark.invoice.adapter;

import android.view.View;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class GroupHeaderDelegate implements ItemViewDelegate<MonthCardInvoiceInfo> {

    /**
     * Read when a link is tapped, not when the row is bound, so a listener set after binding still
     * receives clicks; while it is null, taps do nothing.
     */
    private MonthCardInvoiceAdapter.GroupListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }

    @Override
    public boolean isForViewType(MonthCardInvoiceInfo item, int position) {
        return isGroupItem(item, position);
    }

    /**
     * Every item with isGroup true is a header; MonthCardChildDelegate accepts exactly the rest.
     */
    public boolean isGroupItem(MonthCardInvoiceInfo item, int position) {
        return item.isGroup();
    }

    @Override
    public void convert(ViewHolder holder, MonthCardInvoiceInfo group, int position) {
        bindGroup(holder, group, position);
    }

    public void bindGroup(ViewHolder holder, MonthCardInvoiceInfo group, int position) {
        holder.setText(R.id.tx_invoice_group_month, group.groupname);
        //显示发票申请流程
        holder.setVisible(R.id.ll_root_invoice_tips, position == 0);
        holder.setOnClickListener(R.id.tx_invoice_apply_tips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onApply();
                }
            }
        });
        holder.setOnClickListener(R.id.tx_invoice_histroy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHistory();
                }

            }
        });

    }

    public void setListener(MonthCardInvoiceAdapter.GroupListener listener) {
        this.listener = listener;
    }
}
