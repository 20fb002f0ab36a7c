package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.DialogHelper;

public interface ParkPayContract {

    /**
     * A screen that pays: the presenter reports messages, the result dialog, the wallet balance
     * and failures here.
     */
    interface ParkPayView extends BaseView {

        void showMsg(String msg);

        void showResultDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable);

        void showRechargeBalance(String balance);

        void showPayFailDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable);
    }
}
