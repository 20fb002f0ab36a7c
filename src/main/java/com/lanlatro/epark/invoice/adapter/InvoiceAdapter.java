/*
 * Builds the electronic invoice list from ResElectronicInvoiceEntity rows, with month-group
 * headers, child rows and an empty view, each drawn by its own delegate.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.adapter.ElectronicInvoiceEmptyDelegate;
import com.lanlatro.epark.mine.adapter.ElectronicInvoiceGroupDelegate;
import com.lanlatro.epark.mine.contract.ElectronicInvoiceContract.ElectronicInvoiceGroupListener;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description：电子发票的Adapter
 */
public class InvoiceAdapter extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {
    private ElectronicInvoiceGroupDelegate groupDelegate;

    public InvoiceAdapter(Context context, List<ResElectronicInvoiceEntity> datas, int parkType) {
        super(context, datas);
        groupDelegate=new ElectronicInvoiceGroupDelegate();
        addItemViewDelegate(groupDelegate);
        // parkType is passed on as the child delegate's display mode, which picks how the address
        // line is built.
        addItemViewDelegate(new InvoiceChildDelegate(parkType));
        addItemViewDelegate(new ElectronicInvoiceEmptyDelegate());
    }

    /**
     * Forwards the callback to the group delegate and returns this adapter so calls can be
     * chained.
     */
    public InvoiceAdapter setCallback(ElectronicInvoiceGroupListener callback) {
        groupDelegate.setListener(callback);
        return this;
    }
}
