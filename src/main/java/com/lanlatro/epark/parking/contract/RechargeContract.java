package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

public interface RechargeContract {

    /**
     * The top-up screen: balance, amount choices and the limits text come from the server; the
     * presenter reports the outcome of a submitted top-up through the dialogs and toasts here.
     */
    interface RechargeView extends BaseView {

        void showToast(String msg);

        void beforeRequest();

        void showRechargeDesc(String desc);

        void refreshBalance();

        void showRechargeParams(List<ResParameterInfo> params);

        /**
         * @param msg   the text of the dialog
         * @param title shown above it when not empty
         */
        void showPayFailDialog(String msg, String title, DialogHelper.ArrearsCallback callback, boolean cancelable);

        void showPromotionDialog(ResPromotionEntity entity, String source);
    }
}
