/*
 * Binds the views of the electronic invoice input screen into fields of its activity and routes
 * taps on the submit button to the activity's btnClick. The constructor looks up every view by id
 * under a root view, and unbind clears those fields and removes the button's click listener. Each
 * lookup is a required one, so the layout must already be set and must contain every id, or
 * binding fails with an exception. unbind may be called only once.
 */
package com.lanlatro.epark.mine.ui.activity;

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

public class ElectronicInvoiceInputActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceInputActivity target;

    /**
     * Kept only so unbind can take the click listener off the button again; the activity itself
     * holds the button as btnInput.
     */
    private View viewInvoiceInput;

    @UiThread
    public ElectronicInvoiceInputActivity_ViewBinding(ElectronicInvoiceInputActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceInputActivity_ViewBinding(final ElectronicInvoiceInputActivity target,
                                                      View source) {
        this.target = target;

        View view;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
        target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
        target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
        target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
        target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
        target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
        // Bound as a plain View with no cast, so the layout may use any view type for this id.
        target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
        target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
        // A single lookup serves both the btnInput field and the click method, which is why the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
        target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
        viewInvoiceInput = view;
        // The debouncing listener drops extra taps that arrive before the current one is handled,
        // so fast double taps call btnClick once.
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
        ElectronicInvoiceInputActivity target = this.target;
        if (target == null) {
            // A second unbind call ends here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous listener.
        viewInvoiceInput.setOnClickListener(null);
        viewInvoiceInput = null;
    }
}
