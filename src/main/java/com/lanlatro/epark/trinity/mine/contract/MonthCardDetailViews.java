/*
 * Callbacks of the month-card detail screen: the charge info for a card type and count, and the
 * result of applying for a card.
 */
package com.lanlatro.epark.trinity.mine.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

public class MonthCardDetailViews {
    public interface DetailView extends BaseView {
        void showMonthCardInfo(ResMonthCardInfo cardInfo);

        void onCardApplied(ResCardApplyResult result);
    }
}
