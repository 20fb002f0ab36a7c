package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.contract.BaseView;

import java.util.List;

/**
 * Contract of the month-card screens: the arrears check before applying or paying, and the road
 * card form.
 */
public class CardApplyContract {

    public interface CardApplyView extends BaseView {
        /**
         * 欠费查询结果
         *
         * @param plate 查询的车牌
         */
        void showArrearsResult(ArrearsResultInfo result, String plate);
    }

    /**
     * The road card form: bound plates, a section's card types, the applied card.
     */
    public interface FormView extends BaseView {
        void onBindCars(List<BindCarInfo> data);

        void onCardTypes(List<CardTypeInfo> infos);

        void showCardDetails(String cardId, String orderId);
    }
}
