/*
 * Callback of the month-card list screen, given the cards the server returns.
 */
package com.lanlatro.epark.trinity.mine.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.List;

public class MonthCardViews {
    public interface MonthCardListView extends BaseView {
        void showMonthCards(List<ResMonthCardInfo> cards);
    }
}
