/*
 * Lists invoice detail lines from DetailInfo.InvoiceData, one row per entry, each showing its
 * title and its price as a decimal amount followed by 元. The list is held by reference in the
 * public invoices field.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.invoice.entity.DetailInfo;
import com.lanlatro.epark.pub.lintong.R;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceDetailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    public List<DetailInfo.InvoiceData> invoices;
    private Context context;

    public InvoiceDetailAdapter(List<DetailInfo.InvoiceData> data, Context context) {
        invoices = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.invoicedetail_item, null, false);
        return new InvoiceDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceDetailViewHolder invoiceDetailViewHolder = (InvoiceDetailViewHolder) holder;
        // Adding the price to a 0.00 base keeps at least two decimal places, so a price of 5 shows
        // as 5.00元.
        BigDecimal amount = new BigDecimal("0.00");
        DetailInfo.InvoiceData invoiceData = invoices.get(position);
        BigDecimal price = new BigDecimal(invoiceData.getPrice());
        amount = amount.add(price);
        invoiceDetailViewHolder.moneyView.setText(amount + "元");
        invoiceDetailViewHolder.typeView.setText(invoices.get(position).getTitle());
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    /**
     * Caches the type and money text views found in the inflated invoicedetail_item layout.
     */
    class InvoiceDetailViewHolder extends RecyclerView.ViewHolder {
        TextView typeView, moneyView;

        public InvoiceDetailViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.type);
            moneyView = view.findViewById(R.id.money);
        }
    }

}
