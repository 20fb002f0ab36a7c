package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.DialogHelper;

public interface ReserveContract {

    /**
     * A reservation screen: the presenter asks it to confirm, shows the result of an apply and
     * hands it the user's current reservations.
     */
    interface ReserveView extends BaseView {

        void showConfirmDialog(String msg, String title, DialogHelper.ArrearsCallback ok,
                               DialogHelper.ArrearsCallback cancel, boolean cancelable, String okText, String cancelText);

        void showResultDialog(String msg, String title, String okText, DialogHelper.ArrearsCallback callback,
                              boolean cancelable, boolean success);

        void showReserveDetail(ResReservedDetailInfo info);
    }
}
