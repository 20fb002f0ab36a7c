/*
 * Binds the pull-to-refresh list and the empty-state view of the invoice record screen into the
 * activity's fields, and clears them again on unbind. Both lookups are required, so the layout
 * must contain both ids.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceRecordActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceRecordActivity target;

    @UiThread
    public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target) {
        // The decor view is used as root, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target,
                                                       View source) {
        this.target = target;

        target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceRecordActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ptrInvoice = null;
        target.emptyView = null;
    }
}
