package com.lanlatro.epark.parking.contract;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.contract.BaseView;

public interface ScanDetailContract {

    /**
     * The order detail before paying: the detail, its error, and the order to pay once confirmed.
     */
    interface ScanDetailView extends BaseView {

        void showDetail(ScanDetailEntity detailEntity);

        void showError(ScanDetailEntity detailEntity, boolean isGoRecord);

        void hidePlateBindState();

        void onMoneyChanged(Double money);

        void onPayDetail(ScanDetailEntity detailEntity);
    }
}
