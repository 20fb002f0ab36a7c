/*
 * Connects the activity's annotated fields to views found under a root view, and sends clicks on
 * the submit button and both radio buttons to its btnClick. unbind clears the fields and removes
 * the listeners.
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

/**
 * desc   : Butterknife 管理类
 */
public class ElectronicInvoiceInputActivitySub_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which uses null to detect a second call.
     */
    private ElectronicInvoiceInputActivitySub target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View btnInputView;
    private View companyView;
    private View personView;

    @UiThread
    public ElectronicInvoiceInputActivitySub_ViewBinding(ElectronicInvoiceInputActivitySub target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceInputActivitySub_ViewBinding(final ElectronicInvoiceInputActivitySub target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or has the wrong type, and the message names the
        // field.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
        target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
        target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
        target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", TextView.class);
        target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
        target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
        target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
        target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
        target.textnum = Utils.findRequiredViewAsType(source, R.id.textnum, "field 'textnum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
        target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
        btnInputView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The radio buttons get click listeners here only for btnClick; the activity sets their
        // checked-change listener separately.
        view = Utils.findRequiredView(source, R.id.rb_company, "method 'btnClick'");
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_person, "method 'btnClick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceInputActivitySub target = this.target;
        // A second unbind throws instead of silently doing nothing.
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
        target.textnum = null;
        target.btnInput = null;

        // Removes listeners so the views no longer hold the activity after unbinding.
        btnInputView.setOnClickListener(null);
        btnInputView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        personView.setOnClickListener(null);
        personView = null;
    }
}
