/*
 * Dialog for checking invoice details before they are submitted; it forwards the OK and cancel
 * taps to listeners the caller supplies. Fill it with setInvoiceInfo and attach the listeners
 * before it is shown.
 */
package com.lanlatro.epark.mine.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.lintong.R;

/**
 * 开票信息确认框: 抬头、邮箱、金额与税号(个人发票无税号)
 */
public class InvoiceConfirmDialog extends Dialog {

    public InvoiceConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_invoice_confirm);
    }

    /**
     * amount is shown as given with 元 appended, so the caller formats it first; for example
     * "12.50" is shown as "12.50元".
     */
    public void setInvoiceInfo(String name, String email, String amount, String code) {
        ((TextView) findViewById(R.id.tx_confirm_name)).setText(name);
        ((TextView) findViewById(R.id.tx_confirm_email)).setText(email);
        ((TextView) findViewById(R.id.tx_confirm_amount)).setText(amount + "元");
        ((TextView) findViewById(R.id.tx_confirm_code)).setText(code);
        // A null or empty code hides the tax-number line, which is the personal-invoice case.
        findViewById(R.id.tx_confirm_code).setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
    }

    /**
     * @param confirm 确认提交
     * @param cancel  取消
     */
    public void setOnButtonClickListeners(View.OnClickListener confirm, View.OnClickListener cancel) {
        // These views get the caller's listeners only, so a listener that should close the dialog
        // has to dismiss it itself.
        findViewById(R.id.btn_confirm_ok).setOnClickListener(confirm);
        findViewById(R.id.btn_confirm_cancel).setOnClickListener(cancel);
    }
}
