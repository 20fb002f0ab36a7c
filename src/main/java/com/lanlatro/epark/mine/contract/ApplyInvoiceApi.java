/*
 * Contract for the invoice application screen, whose view shows a dialog with the server's
 * message.
 */
package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.DialogHelper;

/**
 * 开票申请
 */
public interface ApplyInvoiceApi {

    /**
     * 开票申请的界面: 提交后显示服务器的提示
     */
    interface ApplyInvoiceListener extends BaseView {
        /**
         * The ok and cancel callbacks, the button texts and whether the dialog can be cancelled
         * are all chosen by the caller.
         */
        void showDialog(CharSequence msg, String title, DialogHelper.ArrearsCallback ok,
                        DialogHelper.ArrearsCallback cancel, boolean cancelable, String okText,
                        String cancelText);
    }
}
