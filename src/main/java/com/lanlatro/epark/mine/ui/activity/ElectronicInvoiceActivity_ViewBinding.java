/*
 * Butter Knife binding for ElectronicInvoiceActivity: the constructor assigns the list, the empty
 * view and the right header text from the source view. All three are required, typed lookups, so a
 * missing id or a wrong view class fails during binding. unbind clears the fields and may run only
 * once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceActivity target;

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
    // Defaults the source to the window's decor view, which holds the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
    this.target = target;

    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.txHeadRight = null;
  }
}
