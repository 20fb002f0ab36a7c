/*
 * Delegate that draws the month header rows of the electronic invoice list. It shows the month
 * description, and on the adapter's first row only, the tips section. Its two links call
 * showInvoiceTips and openInvoiceRecord on the listener passed to setListener.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.mine.contract.ElectronicInvoiceContract.ElectronicInvoiceGroupListener;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 月份头行; 第一个头行显示开票说明与开票记录
 */
public class ElectronicInvoiceGroupDelegate implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    private ElectronicInvoiceGroupListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_group;
    }

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
        // Claims only month-group entries. Other entries need another delegate registered on the
        // same adapter.
        return item.isMonthGroup();
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity group, int position) {
        holder.setText(R.id.tx_invoice_group_month, group.monthdesc);
        // Only a header at adapter position 0 shows the tips and record links. A header further
        // down hides them even when it is the first month.
        holder.setVisible(R.id.ll_root_invoice_tips, position == 0);
        holder.setOnClickListener(R.id.tx_invoice_apply_tips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setListener are ignored. The handlers are set on every bind, so a
                // listener set later takes effect on rows bound after it.
                if (listener != null) {
                    listener.showInvoiceTips();
                }
            }
        });
        holder.setOnClickListener(R.id.tx_invoice_histroy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.openInvoiceRecord();
                }
            }
        });
    }

    public void setListener(ElectronicInvoiceGroupListener listener) {
        this.listener = listener;
    }
}
