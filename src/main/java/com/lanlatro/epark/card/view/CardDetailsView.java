package com.lanlatro.epark.card.view;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.contract.BaseView;

public class CardDetailsView {
    /**
     * View that shows one road month card.
     */
    public interface CardInfoView extends BaseView {
        void showCardInfo(CardInfo info);
    }
}
