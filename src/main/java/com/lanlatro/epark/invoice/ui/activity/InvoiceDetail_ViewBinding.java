/*
 * Connects InvoiceDetail's list, total and count views from a root view, and sets them to null in
 * unbind; there are no click handlers to wire.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class InvoiceDetail_ViewBinding implements Unbinder {


    private InvoiceDetail target;

    @UiThread
    public InvoiceDetail_ViewBinding(InvoiceDetail target) {
        // Uses the decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetail_ViewBinding(InvoiceDetail target, View source) {
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.totalpricetext = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalpricetext'", TextView.class);
        target.ticketnum= Utils.findRequiredViewAsType(source, R.id.ticketnum, "field 'ticketnum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetail target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.totalpricetext =null;
        target.ticketnum =null;

    }
}
