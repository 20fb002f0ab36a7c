/*
 * Turns an ItemKeys key into the Android resource id of its icon, covering home tabs, home items,
 * mine page entries and payment methods. getIconRes is a single stateless lookup. A null key, or a
 * key with no case, gives 0, which Android never uses as a resource id, so callers can treat 0 as
 * no icon. FlagControlsSub handles its own extra keys first and passes every other key to this
 * method, so a case added here also serves the subclass unless it overrides that key.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.DrawableRes;

import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.pub.lintong.R;

/**
 * Holds no fields, so one instance can be shared and called repeatedly with the same result; the
 * class is not final, and FlagControlsSub overrides getIconRes.
 */
public class FlagControls {
    /**
     * The annotation lets Android lint check that callers treat the result as a drawable id; the 0
     * fallback is not a real resource, so code that loads the id must check for it first.
     */
    @DrawableRes
    public int getIconRes(String key) {
        // Stays 0 for every key without a case below, for example ITEM_HOME_HEAD, ITEM_HOME_BANNER
        // or ITEM_MINE_HEAD.
        int id = 0;
        // Switching on a null String throws NullPointerException, so this guard is what turns a
        // null key into a plain 0.
        if (key != null)
            switch (key) {
                /*主页-Tab-主页*/
                case ItemKeys.TAB_MAIN_HOME:
                    /*主页-Tab-附近*/
                case ItemKeys.TAB_MAIN_NEAR:
                    /*主页-Tab-服务*/
                case ItemKeys.TAB_MAIN_SERVICE:
                    /*主页-Tab-我的*/
                case ItemKeys.TAB_MAIN_MINE:
                    // The four tab keys share one outer case and are told apart here; e.g.
                    // TAB_MAIN_NEAR enters the outer case and this inner switch sets
                    // home_label_near_selector. Tab icons come from R.drawable while most other
                    // items use R.mipmap, but both are plain int ids to the caller.
                    switch (key) {
                        case ItemKeys.TAB_MAIN_HOME:
                            id = R.drawable.home_label_home_selector;
                            break;
                        case ItemKeys.TAB_MAIN_NEAR:
                            id = R.drawable.home_label_near_selector;
                            break;
                        case ItemKeys.TAB_MAIN_SERVICE:
                            id = R.drawable.home_label_service_selector;
                            break;
                        case ItemKeys.TAB_MAIN_MINE:
                            id = R.drawable.home_label_mine_selector;
                            break;
                    }
                    // Without this break the outer switch would fall through into the
                    // ITEM_HOME_PARK_ROAD case, and every tab key would end up with the road
                    // parking icon.
                    break;
                /*主页-路内停车*/
                case ItemKeys.ITEM_HOME_PARK_ROAD:
                    id = R.mipmap.home_park_road_ic;
                    break;
                /*主页-停车场*/
                case ItemKeys.ITEM_HOME_PARK_LOT:
                    id = R.mipmap.home_park_lot_ic;
                    break;
                /*主页-充电桩*/
                case ItemKeys.ITEM_HOME_PARK_CHARGE:
                    id = R.mipmap.home_park_charge_ic;
                    break;
                /*主页-缴费欠费*/
                case ItemKeys.ITEM_HOME_PAYMENT_ARREARS:
                    id = R.mipmap.home_payback_ic;
                    break;
                /*主页-快速充值*/
                case ItemKeys.ITEM_HOME_QUICK_RECHARGE:
                    id = R.mipmap.home_recharge_ic;
                    break;
                /*主页-停车记录*/
                case ItemKeys.ITEM_HOME_PARK_RECORD:
                    id = R.mipmap.home_order_ic;
                    break;
                /*主页-缴他人费*/
                case ItemKeys.ITEM_HOME_PAYMENT_OTHERS:
                    id = R.mipmap.home_topay_ic;
                    break;
                /*主页-办理月卡*/
                case ItemKeys.ITEM_HOME_MONTH_CARD:
                    id = R.mipmap.home_banliyuka_ic;
                    break;
                /*主页-缴费记录*/
                case ItemKeys.ITEM_HOME_PAYMENT_RECORD:
                    id = R.mipmap.home_paymentrecord_ic;
                    break;
                /*主页-欠费记录*/
                case ItemKeys.ITEM_HOME_ARREARS_RECORD:
                    id = R.mipmap.home_bujiao_ic;
                    break;
                /*主页-今日预约*/
                case ItemKeys.ITEM_HOME_PARK_RESERVED:
                    id = R.mipmap.home_topay_ic;
                    break;
                /*主页-明日预约*/
                case ItemKeys.ITEM_HOME_MORROW_RESERVED:
                    id = R.mipmap.home_yuyue_ic;
                    break;
                /*主页-商户服务*/
                case ItemKeys.ITEM_HOME_MERCHANT_SERVICES:
                    id = R.mipmap.home_merchants_ic;
                    break;
                /*主页-车后服务*/
                case ItemKeys.ITEM_HOME_CAR_SERVICES:
                    id = R.mipmap.home_car_services_ic;
                    break;
                /*我的-我的钱包*/
                case ItemKeys.ITEM_MINE_WALLET:
                    id = R.mipmap.mine_wallet_icon;
                    break;
                /*我的-月卡*/
                case ItemKeys.ITEM_MINE_MONTH_CARD:
                    id = R.mipmap.mine_yk_icon;
                    break;
                /*我的-优惠券*/
                case ItemKeys.ITEM_MINE_COUPON:
                    id = R.mipmap.mine_coupon_icon;
                    break;
                /*我的-抵扣*/
                case ItemKeys.ITEM_MINE_DISCOUNT:
                    id = R.mipmap.mine_discount_icon;
                    break;
                /*我的-积分*/
                case ItemKeys.ITEM_MINE_INTEGRAL:
                    id = R.mipmap.mine_integral_icon;
                    break;
                /*我的-违章查询*/
                case ItemKeys.ITEM_MINE_VIOLATION_INQUIRY:
                    id = R.mipmap.mine_violation_icon;
                    break;
                /*我的-已绑车牌*/
                case ItemKeys.ITEM_MINE_BIND_PLATES:
                    id = R.mipmap.mine_bind_icon;
                    break;
                /*我的-发票管理*/
                case ItemKeys.ITEM_MINE_INVOICE:
                    id = R.mipmap.mine_invoice_icon;
                    break;
                /*我的-我的发票申领*/
                case ItemKeys.ITEM_MINE_INVOICE_APPLY:
                    id = R.mipmap.mine_fpsl_icon;
                    break;
                /*我的-我的停车记录*/
                case ItemKeys.ITEM_MINE_PARK_RECORD:
                    id = R.mipmap.mine_parkingrecords_icon;
                    break;
                /*我的-预约停车*/
                case ItemKeys.ITEM_MINE_RESERVED_RECORD:
                    id = R.mipmap.mine_yuyue_icon;
                    break;
                /*我的-离线地图*/
                case ItemKeys.ITEM_MINE_OFFLINE_MAP:
                    id = R.mipmap.mine_offlinemap_icon;
                    break;
                /*我的-操作向导*/
                case ItemKeys.ITEM_MINE_OPERATION_GUID:
                    id = R.mipmap.mine_operationguide_icon;
                    break;
                /*我的-意见反馈*/
                case ItemKeys.ITEM_MINE_FEEDBACK:
                    id = R.mipmap.mine_opinion_icon;
                    break;
                /*我的-关于我们*/
                case ItemKeys.ITEM_MINE_ABOUT_US:
                    id = R.mipmap.mine_about_icon;
                    break;
                /*我的-设置*/
                case ItemKeys.ITEM_MINE_SETTING:
                    id = R.mipmap.mine_setup_icon;
                    break;
                /*支付方式-ITEM_PAY-支付宝*/
                case ItemKeys.ITEM_PAY_ALIPAY:
                    id = R.mipmap.public_pay_zhifubao_ic;
                    break;
                /*支付方式-ITEM_PAY-微信*/
                case ItemKeys.ITEM_PAY_WECHAT:
                    id = R.mipmap.public_pay_wechat_icon;
                    break;
                /*支付方式-ITEM_PAY-建设*/
                case ItemKeys.ITEM_PAY_CCB:
                    // ITEM_PAY_CCB and ITEM_PAY_XACBANK point at R.drawable resources rather than
                    // mipmaps; the returned int is used the same way either way.
                    id = R.drawable.icon_pay_ccb;
                    break;
                /*支付方式-ITEM_PAY-工商*/
                case ItemKeys.ITEM_PAY_ICBC:
                    id = R.mipmap.public_pay_gongshang_ic;
                    break;
                /*支付方式-ITEM_PAY-西安银行*/
                case ItemKeys.ITEM_PAY_XACBANK:
                    id = R.drawable.public_pay_xianyinhang_ic;
                    break;
                /*支付方式-ITEM_PAY-招商*/
                case ItemKeys.ITEM_PAY_CMB:
                    id = R.mipmap.pub_payment_ic_zhaohang;
                    break;
                /*支付方式-ITEM_PAY-农行*/
                case ItemKeys.ITEM_PAY_ABC:
                    id = R.mipmap.public_pay_nonghang_ic;
                    break;
            }
        // Every matched case breaks out to here, so no case falls into the next one and each key
        // yields exactly one id.
        return id;
    }
}
