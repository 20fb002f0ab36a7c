package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.contract.BaseView;

import java.util.List;

/**
 * Contract of the car-park card form: bound cars, a car park's card types, and the applied card.
 */
public class CardBindContract {

    public interface PloCardApplyView extends BaseView {
        void showBindCars(List<BindCarInfo> list);

        /**
         * 展示指定停车场的月卡类型
         *
         * @param infolist 月卡类型列表
         */
        void showCardTypes(List<PloCardTypeInfo> infolist);

        void showCardDetails(String cardId);
    }
}
