/*
 * Declares the view callback that a car-park card screen implements to receive and show one
 * PloCardInfo.
 */
package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.contract.BaseView;

public class PloCardContract {
    public interface PloCardView extends BaseView {

        /**
         * 展示指定停车场的月卡
         *
         * @param info 月卡信息
         */
        void showCard(PloCardInfo info);

    }
}
