package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The coupons a screen may use for an order.
 */
public interface CouponContract {

    interface CouponView extends BaseView {
        void showCouponInfo(ParkingOrderInfoModel orderInfo, ResCouponEntity coupon);

        /** The user's coupons for the order were loaded (success) or not. */
        void onCouponListLoaded(boolean success, ResCouponList list);

        void onDiscountCalculated();

        void showDiscountMoney(Double discountMoney);
    }
}
