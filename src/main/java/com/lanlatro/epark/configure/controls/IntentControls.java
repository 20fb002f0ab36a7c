package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;

/**
 * Maps an item key from ItemKeys to the screen it opens; a key with no screen gives null.
 */
public class IntentControls {
    public Class getTargetClass(String key) {
        Class cls = null;
        if (key != null) {
            switch (key) {
                /*主页-缴他人费*/
                case ItemKeys.ITEM_HOME_PAYMENT_OTHERS:
                    cls = RefreshPayForOtherRecordingActivity.class;
                    break;
                /*主页-快速充值*/
                case ItemKeys.ITEM_HOME_QUICK_RECHARGE:
                    cls = RechargeSubActivity.class;
                    break;
                /*我的-优惠券*/
                case ItemKeys.ITEM_MINE_COUPON:
                    cls = CouponSubActivity.class;
                    break;
            }
        }
        return cls;
    }
}
