/*
 * Draws a month-card invoice row for any item whose isGroup is false: formatted payment time, a
 * place-and-plate line, and the fixed park type 月卡. It also shows the amount through the rmb_zh
 * string and the checkbox selection from isSelect.
 */
package com.lanlatro.epark.invoice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonthCardChildDelegate implements ItemViewDelegate<MonthCardInvoiceInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_child;
    }

    @Override
    public boolean isForViewType(MonthCardInvoiceInfo item, int position) {
        return isChildItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, MonthCardInvoiceInfo monthCardInvoiceInfo, int position) {
        bindChild(holder, monthCardInvoiceInfo, position);

    }

    public boolean isChildItem(MonthCardInvoiceInfo item, int position) {
        return !item.isGroup();
    }

    public void bindChild(ViewHolder holder, MonthCardInvoiceInfo child, int position) {

        holder.setText(R.id.tx_invoice_time, formatTime(child.paytime));

        TextView address = holder.getView(R.id.tx_invoice_address);
        TextView parkType = holder.getView(R.id.tx_invoice_park_type);

        //添加车场名称
        String name = "";
        // Section name takes priority over park name; only one of them is used.
        if (!TextUtils.isEmpty(child.sectionname)) {
            name += child.sectionname;
        } else if (!TextUtils.isEmpty(child.parkname)) {
            name += child.parkname;
        }
        if (!TextUtils.isEmpty(child.carnumber)){
            // The plate is joined with two spaces, or stands alone when no name was found, so
            // section A and plate B give A  B.
            name = TextUtils.isEmpty(name) ? child.carnumber : name + "  " + child.carnumber;
        }
        address.setText(name);

        parkType.setText("月卡");
        holder.setText(R.id.tx_invoice_park_price, holder.getConvertView().getContext().getString(R.string.rmb_zh,MoneyUtil.formatMoney(child.amount)));
        holder.getView(R.id.cb_invoice_area_child).setSelected(child.isSelect());


    }

    /**
     * Expects epoch milliseconds as a string; anything Long.parseLong rejects, including null,
     * falls back to time 0 instead of throwing.
     */
    public String formatTime(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd EEEE HH:mm", Locale.CHINA);
        String s;
        try{
            s= format.format(new Date(Long.parseLong(time)));
            // Locale.CHINA spells weekdays as 星期一 and so on; replacing 星期 with 周 shortens them to
            // 周一.
            s=s.replace("星期","周");
        }catch (Exception e){
            e.printStackTrace();
            s= format.format(new Date(0));
            s=s.replace("星期","周");
        }
        return s;
    }

}
