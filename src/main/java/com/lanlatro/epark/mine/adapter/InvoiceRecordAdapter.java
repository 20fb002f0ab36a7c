/*
 * Adapter for the invoice record list, with two delegates. isGroupItem picks one for each entry:
 * group entries show a month header, and other entries show an invoice row with its application
 * time, title, state name and amount.
 */
package com.lanlatro.epark.mine.adapter;

import android.app.Activity;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 开票记录: 月份头行与发票行(申请时间、抬头、状态、金额)
 */
public class InvoiceRecordAdapter extends MultiItemTypeAdapter<ResEleInvoiceRecordEntity> {

    public InvoiceRecordAdapter(Activity context, List<ResEleInvoiceRecordEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResEleInvoiceRecordEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_electronic_invoice_area_group;
            }

            @Override
            public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
                // This check and the other delegate's negated check split the entries, so each
                // entry matches exactly one delegate.
                return item.isGroupItem();
            }

            @Override
            public void convert(ViewHolder holder, ResEleInvoiceRecordEntity group, int position) {
                holder.setText(R.id.tx_invoice_group_month, group.month);
                // Month headers reuse the area group layout but never show its tips section.
                holder.setVisible(R.id.ll_root_invoice_tips, false);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ResEleInvoiceRecordEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_electronic_invoice_area_child;
            }

            @Override
            public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
                return !item.isGroupItem();
            }

            @Override
            public void convert(ViewHolder holder, ResEleInvoiceRecordEntity record, int position) {
                holder.setText(R.id.tx_invoice_time, record.applytime);
                holder.setText(R.id.tx_invoice_address, record.title);
                holder.setText(R.id.tx_invoice_park_type, record.invoicestatename);
                // The formatted amount gets "元" appended, so the row reads the MoneyUtil output
                // followed by 元.
                holder.setText(R.id.tx_invoice_park_price, MoneyUtil.formatMoney(record.amount).concat("元"));
                // The shared child layout has a selection checkbox, which is always hidden in the
                // record list.
                holder.setVisible(R.id.cb_invoice_area_child, false);
            }
        });
    }
}
