/*
 * Lists month-card invoice entries as detail rows, each showing the park or section name and an
 * amount followed by 元. Only selected non-group entries contribute their amount; every other row
 * shows 0.00元.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.pub.lintong.R;

import java.math.BigDecimal;
import java.util.List;

public class MonthCardDetailAdapter extends RecyclerView.Adapter{
    /**
     * The caller's list, not a copy; every group and unselected entry still gets its own row.
     */
    public  List<MonthCardInvoiceInfo> invoices;
    private Context context;

    public MonthCardDetailAdapter(List<MonthCardInvoiceInfo> data, Context context){
        invoices=data;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.invoicedetail_item, null, false);
        return new MonthCardDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthCardDetailViewHolder monthCardDetailViewHolder= (MonthCardDetailViewHolder) holder;
        BigDecimal amount = new BigDecimal("0.00");
        MonthCardInvoiceInfo invoiceData = invoices.get(position);
        // Group headers and unselected entries skip the addition and keep the 0.00 base, so they
        // read 0.00元.
        if (invoiceData.isSelect() && !invoiceData.isGroup()){
            // Adding to the 0.00 base keeps at least two decimal places, so an amount of 30 shows
            // as 30.00元.
            BigDecimal price = new BigDecimal(invoiceData.amount);
            amount = amount.add(price);
        }
        monthCardDetailViewHolder.moneyView.setText(amount + "元");
        monthCardDetailViewHolder.typeView.setText(invoices.get(position).getParknameOrSectionname());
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
     * Holds the type and money text views from the invoicedetail_item layout.
     */
    class MonthCardDetailViewHolder extends RecyclerView.ViewHolder{
        TextView typeView,moneyView;
        public MonthCardDetailViewHolder(View view){
            super(view);
            typeView=view.findViewById(R.id.type);
            moneyView=view.findViewById(R.id.money);
        }
    }

}
