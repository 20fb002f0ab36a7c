/*
 * Fills the inherited invoice screen with two tabs and offers a static launcher.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlatro.epark.invoice.ui.fragment.InvoiceMonthCardFragment;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceRoadCardFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAreaActivitySub extends ElectronicInvoiceAreaActivity {

    @Override
    protected void addTabs(List<String> titles, ArrayList<BasisFragment> framList) {
        titles.add("路边");
        InvoiceRoadCardFragment invoiceRoadCardFragment = new InvoiceRoadCardFragment();
        Bundle bundle = new Bundle();
        // Only the roadside fragment gets a type argument, set to 1. The month-card fragment is
        // added without arguments.
        bundle.putInt("type", 1);
        invoiceRoadCardFragment.setArguments(bundle);
        framList.add(invoiceRoadCardFragment);
        titles.add("月卡");
        framList.add(new InvoiceMonthCardFragment());
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, ElectronicInvoiceAreaActivitySub.class));
    }
}
