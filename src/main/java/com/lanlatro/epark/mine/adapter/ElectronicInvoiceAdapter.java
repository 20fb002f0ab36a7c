/*
 * Single-type adapter for the invoicing areas. Every entry is drawn with the month-group layout,
 * with the area's cantonname in the month text and the tips section hidden.
 */
package com.lanlatro.epark.mine.adapter;

import android.app.Activity;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 开票区域列表
 */
public class ElectronicInvoiceAdapter extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {

    public ElectronicInvoiceAdapter(Activity context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResElectronicInvoiceEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_electronic_invoice_area_group;
            }

            @Override
            public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
                // Matches every entry, so this is the only delegate and each row uses this layout.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ResElectronicInvoiceEntity area, int position) {
                holder.setText(R.id.tx_invoice_group_month, area.cantonname);
                // The shared group layout carries the invoice tips section, which is hidden here
                // on every row.
                holder.setVisible(R.id.ll_root_invoice_tips, false);
            }
        });
    }
}
