/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one, which looks up each view by id and assigns it to its field. unbind must
 * come after binding and nulls the same fields, after which the activity's views can no longer be
 * reached through them.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class ElectronicInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private ElectronicInvoiceDetailActivity target;

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws IllegalStateException
    // naming the field, so layout ids and field types must stay in step with the activity.
    target.btnDetailState = Utils.findRequiredViewAsType(source, R.id.btn_invoice_detail_state,
        "field 'btnDetailState'", Button.class);
    target.rlInvoicedView = Utils.findRequiredViewAsType(source, R.id.rl_invoiced_view, "field 'rlInvoicedView'", RelativeLayout.class);
    target.txPdf = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_pdf, "field 'txPdf'", TextView.class);
    target.txDetailEmail = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_email, "field 'txDetailEmail'", TextView.class);
    target.txDetailTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_time, "field 'txDetailTime'", TextView.class);
    target.txDetailCompany = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_company, "field 'txDetailCompany'", TextView.class);
    target.txDetailContent = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_content, "field 'txDetailContent'", TextView.class);
    target.txDetailPrice = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_price, "field 'txDetailPrice'", TextView.class);
    target.txDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_apply_time, "field 'txDetailApplyTime'", TextView.class);
    target.txInputTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_input_tips, "field 'txInputTips'", TextView.class);
    // Bound as a plain View because the field is declared as View, so no type is checked for it.
    target.llDetailCompanyCode = Utils.findRequiredView(source, R.id.ll_detail_company_code,
        "field 'llDetailCompanyCode'");
    target.txDetailCode = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_code, "field 'txDetailCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDetailState = null;
    target.rlInvoicedView = null;
    target.txPdf = null;
    target.txDetailEmail = null;
    target.txDetailTime = null;
    target.txDetailCompany = null;
    target.txDetailContent = null;
    target.txDetailPrice = null;
    target.txDetailApplyTime = null;
    target.txInputTips = null;

    target.llDetailCompanyCode = null;
    target.txDetailCode = null;
  }
}
