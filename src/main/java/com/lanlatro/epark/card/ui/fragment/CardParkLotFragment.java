/*
 * Reuses the road card tab with three hooks replaced: the list comes from PloCardListApi, the
 * place text is the car park's name, and a tap opens PloCardDetailsActivity.
 */
package com.lanlatro.epark.card.ui.fragment;

import com.lanlatro.epark.card.request.PloCardListApi;
import com.lanlatro.epark.card.ui.activity.PloCardDetailsActivity;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;

/**
 * 停车场月卡: the user's car-park month cards (service PloCard, getCardList), in the road tab's rows.
 */
public class CardParkLotFragment extends CardRoadFragment {

    @Override
    protected BaseListPresenter createModel() {
        return new PloCardListApi();
    }

    @Override
    protected String place(PloCardInfo card) {
        // The car park's name replaces the road section shown by the base class.
        return card.getPloname();
    }

    @Override
    protected void open(String id) {
        PloCardDetailsActivity.start(getActivity(), PloCardDetailsActivity.TYPE_MONTH_CARD, id);
    }
}
