/*
 * Maps the string key of a configured item to the Activity class that item opens, using a single
 * switch. Several keys share a target: both arrears keys open RefreshBackRecordingActivity, and
 * the three record keys open RefreshContributionRecordActivity. Two cases take their constants
 * from FlagControlsSub rather than ItemKeys. Only a raw Class is returned; building and starting
 * the Intent is left to the caller.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.card.ui.activity.CardApplyActivity;
import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.EnterpriseInfoActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackActivity;
import com.lanlatro.epark.mine.ui.activity.ScopeBusinessTip;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.mine.ui.activity.ViolationInquiryActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshContributionRecordActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshRechargeActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastChargeActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingSubActivity;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardActivity;

/**
 * Maps an item key from ItemKeys to the screen it opens; a key with no screen gives null.
 */
public class IntentControls {
    /**
     * A switch on a String calls key.hashCode(), so a null key throws NullPointerException. Every
     * case label must be a distinct compile-time constant, so adding a key whose value equals an
     * existing one, including the FlagControlsSub ones, stops the class compiling.
     */
    public Class getTargetClass(String key) {
        // Stays null for any key without a case, which is how "no screen" is reported.
        Class cls = null;
        switch (key) {
            case ItemKeys.ITEM_MINE_SETTING:
                cls = SettingActivity.class;
                break;
            case ItemKeys.ITEM_MINE_OFFLINE_MAP:
                cls = OfflineMapActivity.class;
                break;
            case ItemKeys.ITEM_MINE_FEEDBACK:
                cls = FeedbackActivity.class;
                break;
            case ItemKeys.ITEM_MINE_DISCOUNT:
                cls = DiscountActivity.class;
                break;
            case ItemKeys.ITEM_MINE_VIOLATION_INQUIRY:
                cls = ViolationInquiryActivity.class;
                break;
            case ItemKeys.ITEM_MINE_ABOUT_US:
                cls = AboutUsActivity.class;
                break;
            case ItemKeys.ITEM_ABOUT_ENTERPRISE:
                cls = EnterpriseInfoActivity.class;
                break;
            case ItemKeys.ITEM_ABOUT_BUSINESS:
                cls = ScopeBusinessTip.class;
                break;
            /*主页-缴他人费*/
            case ItemKeys.ITEM_HOME_PAYMENT_OTHERS:
                cls = RefreshPayForOtherRecordingActivity.class;
                break;
            /*主页-快速充值*/
            case ItemKeys.ITEM_HOME_QUICK_RECHARGE:
                cls = RechargeSubActivity.class;
                break;
            /*主页-路内停车*/
            case ItemKeys.ITEM_HOME_PARK_ROAD:
                cls = ParkingSubActivity.class;
                break;
            /*主页-停车场*/
            case ItemKeys.ITEM_HOME_PARK_LOT:
                cls = FastParkLotActivity.class;
                break;
            /*主页-快速充电*/
            case ItemKeys.ITEM_HOME_PARK_CHARGE:
                cls = FastChargeActivity.class;
                break;
            /*主页-车后服务*/
            case ItemKeys.ITEM_HOME_CAR_SERVICES:
                cls = CarServicesActivity.class;
                break;
            /*我的-优惠券*/
            case ItemKeys.ITEM_MINE_COUPON:
                cls = CouponSubActivity.class;
                break;
            case ItemKeys.ITEM_MINE_WALLET:
                cls = RefreshRechargeActivity.class;
                break;
            // Falls through on purpose: paying arrears and viewing the arrears record open the
            // same screen.
            case ItemKeys.ITEM_HOME_PAYMENT_ARREARS:
            case ItemKeys.ITEM_HOME_ARREARS_RECORD:
                cls = RefreshBackRecordingActivity.class;
                break;
            // Three keys, from the home page and the mine page, all fall through to one record
            // screen.
            case ItemKeys.ITEM_HOME_PAYMENT_RECORD:
            case ItemKeys.ITEM_HOME_PARK_RECORD:
            case ItemKeys.ITEM_MINE_PARK_RECORD:
                cls = RefreshContributionRecordActivity.class;
                break;
            case ItemKeys.ITEM_MINE_INVOICE:
                cls = ElectronicInvoiceActivity.class;
                break;
            // Unlike ITEM_MINE_INVOICE above, this key comes from FlagControlsSub and opens
            // ElectronicInvoiceAreaActivitySub instead of ElectronicInvoiceActivity.
            case FlagControlsSub.ITEM_HOME_INVOICE_LT:
                cls = ElectronicInvoiceAreaActivitySub.class;
                break;
            /*主页-今日预约*/
            case ItemKeys.ITEM_HOME_PARK_RESERVED:
                cls = RefreshReservedSearchActivity.class;
                break;
            /*我的-预约停车*/
            case ItemKeys.ITEM_MINE_RESERVED_RECORD:
                cls = ReservedCountActivity.class;
                break;
            /*我的-已绑车牌*/
            case ItemKeys.ITEM_MINE_BIND_PLATES:
                cls = BindPlatesActivity.class;
                break;
            /*我的-月卡*/
            case ItemKeys.ITEM_MINE_MONTH_CARD:
                // ITEM_MINE_MONTH_CARD and ITEM_HOME_MONTH_CARD open different classes,
                // CardActivity and MonthCardActivity. A third month card key further down opens
                // CardApplyActivity.
                cls = CardActivity.class;
                break;
            /*主页-站点月卡*/
            case ItemKeys.ITEM_HOME_MONTH_CARD:
                cls = MonthCardActivity.class;
                break;
            /*主页-办理月卡*/
            case FlagControlsSub.ITEM_HOME_MONTH_CARD_LT:
                cls = CardApplyActivity.class;
                break;
            // Unknown keys, for example a key added to the JSON before a case exists for it, leave
            // cls null.
            default:
                break;
        }
        return cls;
    }
}
