/*
 * Roadside invoice orders: it sets up the shared InvoiceRoadCardFragment with type 1 and names the
 * screen that opens once an order is chosen.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.lanlatro.epark.invoice.ui.fragment.InvoiceRoadCardFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceInputActivity;

/**
 * 路边可开票订单(type 1), 选择后填写开票信息(ElectronicInvoiceInputActivity)
 */
public class ElectronicInvoiceRoadFragment extends InvoiceRoadCardFragment {

    public ElectronicInvoiceRoadFragment() {
        // Arguments set in the no-argument constructor are present on every instance, including
        // one the system recreates with that constructor.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        setArguments(args);
    }

    @Override
    protected Class<? extends Activity> getInputActivity() {
        return ElectronicInvoiceInputActivity.class;
    }
}
