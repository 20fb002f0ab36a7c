/*
 * Connects InvoiceRoadCardFragment to its inflated layout. It fills each view field by id, and
 * Utils.findRequired* throws if an id is missing or has the wrong type. It also points four ids at
 * the fragment's btnClick and onViewClick through DebouncingOnClickListener, so taps arriving in
 * quick succession do not all get through. The four clickable views are kept in fields so unbind
 * can remove their listeners afterwards. unbind clears every field it set and can run only once,
 * since a second call throws.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class InvoiceRoadCardFragment_ViewBinding implements Unbinder {
  private InvoiceRoadCardFragment target;

  private View viewBtnInvoiceNext;

  private View viewHeadRightTv;

  private View viewTxInvoiceApplyTips;

  private View viewTxInvoiceHistroy;

  /**
   * Must run on the UI thread, after the layout has been inflated into source; the fragment's
   * fields are usable only after this.
   */
  @UiThread
  public InvoiceRoadCardFragment_ViewBinding(final InvoiceRoadCardFragment target, View source) {
    this.target = target;

    View view;
    // The type argument casts the found view, so a layout view of another class fails here with a
    // message naming the field.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom_invoice, "field 'rlBottom'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'checkBox'", CheckBox.class);
    target.llInvoiceAll = Utils.findRequiredView(source, R.id.ll_invoice_all, "field 'llInvoiceAll'");
    target.llInvoiceTips = Utils.findRequiredView(source, R.id.ll_root_invoice_tips, "field 'llInvoiceTips'");
    target.rlNoDataTips = Utils.findRequiredView(source, R.id.rl_no_data_tips, "field 'rlNoDataTips'");
    target.txCheckInfoCount = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'txCheckInfoCount'", TextView.class);
    target.txCheckInfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'txCheckInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_next, "method 'btnClick'");
    viewBtnInvoiceNext = view;
    // Both btn_invoice_next and head_right_tv lead into btnClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'btnClick'");
    viewHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_apply_tips, "method 'onViewClick'");
    viewTxInvoiceApplyTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_histroy, "method 'onViewClick'");
    viewTxInvoiceHistroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRoadCardFragment target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.rlBottom = null;
    target.checkBox = null;
    target.llInvoiceAll = null;
    target.llInvoiceTips = null;
    target.rlNoDataTips = null;
    target.txCheckInfoCount = null;
    target.txCheckInfoMoney = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer hold
    // it after unbinding.
    viewBtnInvoiceNext.setOnClickListener(null);
    viewBtnInvoiceNext = null;
    viewHeadRightTv.setOnClickListener(null);
    viewHeadRightTv = null;
    viewTxInvoiceApplyTips.setOnClickListener(null);
    viewTxInvoiceApplyTips = null;
    viewTxInvoiceHistroy.setOnClickListener(null);
    viewTxInvoiceHistroy = null;
  }
}
