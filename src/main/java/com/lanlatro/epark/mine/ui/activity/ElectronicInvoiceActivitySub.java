/*
 * Adds a static start helper that launches ElectronicInvoiceActivity itself, not this subclass,
 * from any Context.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Des：开发票
 */
public class ElectronicInvoiceActivitySub extends ElectronicInvoiceActivity implements View.OnClickListener {
    public static void start(Context context) {
        Intent intent = new Intent(context,ElectronicInvoiceActivity.class);
        context.startActivity(intent);
    }

}
