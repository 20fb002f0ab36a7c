/*
 * Callbacks of the month-card station picker: first the plates bound to the user, then, for one
 * plate, the card types and the districts with their stations.
 */
package com.lanlatro.epark.trinity.mine.contract;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.List;

public class MonthCardSectionContract {
    public interface MonthCardSectionView extends BaseView {
        void onCarsLoaded(List<BindCarInfo> datas);

        void onSectionModelLoaded(ResCardSectionModel model);
    }
}
