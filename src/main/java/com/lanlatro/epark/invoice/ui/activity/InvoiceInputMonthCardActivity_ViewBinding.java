/*
 * Butter Knife view binding for the month-card invoice activity. The constructor looks up every
 * annotated view by id in the given root, casts it to its declared field type, and fails if any is
 * missing. It also routes the submit button's clicks to btnClick. unbind clears every field and
 * the click listener, and works only once.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class InvoiceInputMonthCardActivity_ViewBinding implements Unbinder { private InvoiceInputMonthCardActivity target;

  private View viewBtnInvoiceInput;

  @UiThread
  public InvoiceInputMonthCardActivity_ViewBinding(InvoiceInputMonthCardActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInputMonthCardActivity_ViewBinding(final InvoiceInputMonthCardActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
    target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", TextView.class);
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
    target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
    // One lookup serves both the btnInput field and the click hookup; the description names both
    // for the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
    target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
    viewBtnInvoiceInput = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so a
    // fast double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.textnum = Utils.findRequiredViewAsType(source, R.id.textnum, "field 'textnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInputMonthCardActivity target = this.target;
    // A second unbind fails fast instead of nulling fields of a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etInvoiceCompany = null;
    target.etInvoiceContent = null;
    target.etInvoicePrice = null;
    target.etInvoiceEmail = null;
    target.etInvoiceCode = null;
    target.llInvoiceCode = null;
    target.txTitleTips = null;
    target.btnInput = null;
    target.textnum = null;

    // Removes the click listener so the button no longer holds a reference back to this binding
    // and its activity.
    viewBtnInvoiceInput.setOnClickListener(null);
    viewBtnInvoiceInput = null;
  }
}
