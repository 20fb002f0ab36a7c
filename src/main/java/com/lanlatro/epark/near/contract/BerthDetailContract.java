package com.lanlatro.epark.near.contract;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.publics.contract.BaseView;

import java.util.List;

/**
 * The detail of a car park or road section: what its presenter shows of the server's answer.
 */
public interface BerthDetailContract {
    interface BerthDetailView extends BaseView {
        /** The picture: the image server and the picture's path on it. */
        void loadBerthPic(String domain, String path);

        void showCostText(String costText);

        void showNoCostDetail();

        void showDiscounts(List<RoadDataModel.DataEntity.DiscountInfo> discounts);

        void showParkInfo(ParkInfoModel.DataEntity info);
    }
}
