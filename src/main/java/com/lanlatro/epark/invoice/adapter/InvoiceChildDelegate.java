/*
 * Draws a non-group electronic invoice row: payment time, an address line whose content depends on
 * the display mode fixed at construction, and the park type. It also shows the actual paid amount
 * with a 元 suffix and a checkbox selected from the entity's isSelect flag. Two helpers format
 * timestamps and weekday names.
 */
package com.lanlatro.epark.invoice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.util.MoneyUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InvoiceChildDelegate implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    /**
     * 0 or any unlisted value leaves the address view alone; 1 shows section plus berth or car, 2
     * shows section plus car, and 3 shows section plus charging pile.
     */
    int displayMode;

    public InvoiceChildDelegate(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_child;
    }

    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity item, int position) {
        return isChildItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity resElectronicInvoiceEntity, int position) {
        bindContent(holder, resElectronicInvoiceEntity, position);

    }

    public boolean isChildItem(ResElectronicInvoiceEntity item, int position) {
        // Matches every entity whose isMonthGroup is false, so month headers go to another
        // delegate.
        return !item.isMonthGroup();
    }

    public void bindContent(ViewHolder holder, ResElectronicInvoiceEntity child, int position) {

        holder.setText(R.id.tx_invoice_time, child.paytime);
        TextView address = holder.getView(R.id.tx_invoice_address);
        TextView parkType = holder.getView(R.id.tx_invoice_park_type);

        switch (displayMode) {
            // default falls through to case 0, so unknown modes change neither the address view's
            // visibility nor its text.
            default:
            case 0:
                break;
            case 1:
                address.setVisibility(View.VISIBLE);
                String name = "";
                if (!TextUtils.isEmpty(child.sectionname)) {
                    name += child.sectionname;
                }
                // The berth code wins over the car number; only one of them is appended, after two
                // spaces.
                if (!TextUtils.isEmpty(child.berthcode)) {
                    name += "  " + child.berthcode;
                }else if (!TextUtils.isEmpty(child.carnumber)) {
                    name += "  " + child.carnumber;
                }
                address.setText(name);
                break;
            case 2:
                address.setVisibility(View.VISIBLE);
                String sectionAndCar = "";
                if (!TextUtils.isEmpty(child.sectionname)) {
                    sectionAndCar += child.sectionname;
                }
                if (!TextUtils.isEmpty(child.carnumber)) {
                    sectionAndCar += "  " + child.carnumber;
                }
                address.setText(sectionAndCar);
                break;
            case 3:
                address.setVisibility(View.VISIBLE);
                String sectionAndPile = "";
                if (!TextUtils.isEmpty(child.sectionname)) {
                    sectionAndPile += child.sectionname;
                }
                // With a pile code the text reads section, two spaces, code, two spaces, 电桩;
                // without one, 电桩 is appended directly, so section X gives X电桩.
                if (!TextUtils.isEmpty(child.chacode)) {
                    sectionAndPile += "  " + child.chacode + "  电桩";
                }else{
                    sectionAndPile +=  "电桩";
                }
                address.setText(sectionAndPile);
                break;
        }
        // Clears any compound drawables on the park type view before its text is set.
        parkType.setCompoundDrawables(null, null, null, null);
        parkType.setText(child.parktype);
        holder.setText(R.id.tx_invoice_park_price, MoneyUtil.formatMoney(child.actualpay).concat("元"));

        holder.getView(R.id.cb_invoice_area_child).setSelected(child.isSelect());
        holder.getView(R.id.rl_invoice_item_cb);
    }

    public String formatTime(long time) {
        // Uses the device's default locale and time zone, so the weekday name follows the system
        // language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd EEEE HH.mm");
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatWeekday(Date date) {
        String[] weekday = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting one maps it onto the
        // array, so Monday, 2, gives index 1, 周一.
        int i = cal.get(Calendar.DAY_OF_WEEK);
        i = i - 1;
        if (i < 0) {
            i = 0;
        }
        return weekday[i];
    }


}
