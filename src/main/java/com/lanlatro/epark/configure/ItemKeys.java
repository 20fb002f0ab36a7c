/*
 * Declares the string keys that name screen items across the app. The groups are mine page
 * entries, about page entries, the four main tabs, payment methods, TYPE_ categories and home page
 * items. Each constant's value is identical to its own name, so a key compared with equals or
 * written out as text matches one constant exactly. FlagControls.getIconRes switches on many of
 * these keys to pick an icon resource. It returns 0 for keys it does not list, such as
 * ITEM_MINE_HEAD, the ITEM_ABOUT_ keys, ITEM_PAY_SUNIN and the TYPE_ keys. A constant's place
 * among the grouping comments has no effect; only its value matters.
 */
package com.lanlatro.epark.configure;

/**
 * Interface fields are implicitly public static final, and each is initialised with a string
 * literal, so every one is a compile-time constant; that is what lets FlagControls use them as
 * case labels. Keys that appear in the same switch must keep distinct values, since duplicate case
 * labels do not compile. Changing a constant's value changes the key seen everywhere that compares
 * against it, while renaming only the identifier leaves the key the same. A key added here gets no
 * icon until a case is added to getIconRes or to an override such as FlagControlsSub.
 */
public interface ItemKeys {
    /**
     * 我的
     * ITEM_MINE{}
     */
    /*我的-我的页面头部*/
    String ITEM_MINE_HEAD = "ITEM_MINE_HEAD";
    /*我的-我的钱包*/
    String ITEM_MINE_WALLET = "ITEM_MINE_WALLET";
    /*我的-违章查询*/
    String ITEM_MINE_VIOLATION_INQUIRY = "ITEM_MINE_VIOLATION_INQUIRY";
    /*我的-月卡*/
    String ITEM_MINE_MONTH_CARD = "ITEM_MINE_MONTH_CARD";
    /*我的-优惠券*/
    String ITEM_MINE_COUPON = "ITEM_MINE_COUPON";
    /*我的-抵扣*/
    String ITEM_MINE_DISCOUNT = "ITEM_MINE_DISCOUNT";
    /*我的-积分*/
    String ITEM_MINE_INTEGRAL = "ITEM_MINE_INTEGRAL";
    /*我的-已绑车牌*/
    String ITEM_MINE_BIND_PLATES = "ITEM_MINE_BIND_PLATES";
    /*我的-发票管理*/
    String ITEM_MINE_INVOICE = "ITEM_MINE_INVOICE";
    /*我的-我的发票申领*/
    String ITEM_MINE_INVOICE_APPLY = "ITEM_MINE_INVOICE_APPLY";
    /*我的-我的停车记录*/
    String ITEM_MINE_PARK_RECORD = "ITEM_MINE_PARK_RECORD";
    /*我的-预约停车*/
    String ITEM_MINE_RESERVED_RECORD = "ITEM_MINE_RESERVED_RECORD";
    /*我的-离线地图*/
    String ITEM_MINE_OFFLINE_MAP = "ITEM_MINE_OFFLINE_MAP";
    /*我的-操作向导*/
    String ITEM_MINE_OPERATION_GUID = "ITEM_MINE_OPERATION_GUID";
    /*我的-意见反馈*/
    String ITEM_MINE_FEEDBACK = "ITEM_MINE_FEEDBACK";
    /*我的-关于我们*/
    String ITEM_MINE_ABOUT_US = "ITEM_MINE_ABOUT_US";
    /*我的-设置*/
    String ITEM_MINE_SETTING = "ITEM_MINE_SETTING";
    /**
     * 下面为App关于APP页面的content使用
     * PARENT_ABOUT-{}
     */
    /*关于我们-ABOUT-头图*/
    String ITEM_ABOUT_HEAD = "ITEM_ABOUT_HEAD";
    /*关于我们-ABOUT-隐私政策*/
    String ITEM_ABOUT_PRIVACY = "ITEM_ABOUT_PRIVACY";
    /*关于我们-ABOUT-用户协议*/
    String ITEM_ABOUT_PROTOCOL = "ITEM_ABOUT_PROTOCOL";
    /*关于我们-ABOUT-用户手册*/
    String ITEM_ABOUT_MANUAL = "ITEM_ABOUT_MANUAL";
    /*关于我们-ABOUT-当前版本*/
    String ITEM_ABOUT_VERSION = "ITEM_ABOUT_VERSION";
    /*关于我们-ABOUT-商务合作*/
    String ITEM_ABOUT_BUSINESS = "ITEM_ABOUT_BUSINESS";
    /*关于我们-ABOUT-官方微信*/
    String ITEM_ABOUT_WECHAT = "ITEM_ABOUT_WECHAT";
    /*关于我们-ABOUT-客户端*/
    String ITEM_ABOUT_APPLICATION = "ITEM_ABOUT_APPLICATION";
    /*关于我们-ABOUT-联系方式*/
    String ITEM_ABOUT_PHONE = "ITEM_ABOUT_PHONE";
    /**
     * tab_main_{}
     */
    /*主页-Tab-主页*/
    String TAB_MAIN_HOME = "TAB_MAIN_HOME";
    /*关于我们-ABOUT-工作时间*/
    String ITEM_ABOUT_WORKTIME = "ITEM_ABOUT_WORKTIME";
    /*关于我们-ABOUT-官方网站*/
    String ITEM_ABOUT_WEBSITE = "ITEM_ABOUT_WEBSITE";
    /*关于我们-ABOUT-公司信息*/
    String ITEM_ABOUT_ENTERPRISE = "ITEM_ABOUT_ENTERPRISE";
    /**
     * 支付方式
     * PARENT_PAY-{}
     */
    /*支付方式-ITEM_PAY-支付宝*/
    String ITEM_PAY_ALIPAY = "ITEM_PAY_ALIPAY";
    /*支付方式-ITEM_PAY-微信*/
    String ITEM_PAY_WECHAT = "ITEM_PAY_WECHAT";
    /*支付方式-ITEM_PAY-连连支付*/
    String ITEM_PAY_SUNIN = "ITEM_PAY_SUNIN";

    /*支付方式-ITEM_PAY-建设*/
    String ITEM_PAY_CCB = "ITEM_PAY_CCB";
    /*支付方式-ITEM_PAY-工商*/
    String ITEM_PAY_ICBC = "ITEM_PAY_ICBC";
    /*支付方式-ITEM_PAY-西安银行*/
    String ITEM_PAY_XACBANK = "ITEM_PAY_XACBANK";
    /*支付方式-ITEM_PAY-招商*/
    String ITEM_PAY_CMB = "ITEM_PAY_CMB";
    /*支付方式-ITEM_PAY-农行*/
    String ITEM_PAY_ABC = "ITEM_PAY_ABC";


    /**
     * ============================================细项分类 START===============================================
     */
    /*细项的类型*/
    String TYPE_NONE = "TYPE_NONE";
    /*路内停车*/
    String TYPE_PARK_ROAD = "TYPE_PARK_ROAD";
    /*停车场*/
    String TYPE_PARKING_LOT = "TYPE_PARKING_LOT";
    /*路内停车与停车场*/
    String TYPE_PARKING_ROAD_LOT = "TYPE_PARKING_ROAD_LOT";
    /*充电桩*/
    String TYPE_PARK_CHARGE = "TYPE_PARK_CHARGE";
    /*横向显示*/
    String TYPE_HORIZONTAL = "TYPE_HORIZONTAL";
    /*竖着显示*/
    String TYPE_VERTICAL = "TYPE_VERTICAL";
    /**
     * ============================================细项分类 END===============================================
     */

    /**=============================================首页-附近,服务,我的 START==============================================*/
    /*主页-Tab-附近*/
    String TAB_MAIN_NEAR = "TAB_MAIN_NEAR";
    /*主页-Tab-服务*/
    String TAB_MAIN_SERVICE = "TAB_MAIN_SERVICE";
    /*主页-Tab-我的*/
    String TAB_MAIN_MINE = "TAB_MAIN_MINE";
    /**=============================================首页-附近,服务,我的 END==================================================*/

    /**
     * ============================================首页ITEM {}START===============================================
     */
    /**
     * =========START 通用的
     */
    /*主页-空*/
    String ITEM_HOME_EMPTY = "ITEM_HOME_EMPTY";
    /*主页-头部LOGO与事务*/
    String ITEM_HOME_HEAD = "ITEM_HOME_HEAD";
    /*主页-首页新闻快报*/
    String ITEM_HOME_NEWSFLASH = "ITEM_HOME_NEWSFLASH";
    /*主页-已绑车牌*/
    String ITEM_HOME_BIND_PLATES = "ITEM_HOME_BIND_PLATES";


    /*主页-快捷操作栏*/
    String ITEM_HOME_SHORTCUT_MENU = "ITEM_HOME_SHORTCUT_MENU";

    /*主页-广告窗*/
    String ITEM_HOME_ADVERTISING = "ITEM_HOME_ADVERTISING";
    /*主页-信息窗口*/
    String ITEM_HOME_INFORMATION = "ITEM_HOME_INFORMATION";
    /*主页-Banner*/
    String ITEM_HOME_BANNER = "ITEM_HOME_BANNER";
    /*主页-路内停车*/
    String ITEM_HOME_PARK_ROAD = "ITEM_HOME_PARK_ROAD";
    /*主页-停车场*/
    String ITEM_HOME_PARK_LOT = "ITEM_HOME_PARK_LOT";
    /*主页-充电桩*/
    String ITEM_HOME_PARK_CHARGE = "ITEM_HOME_PARK_CHARGE";
    /*主页-快速充值*/
    String ITEM_HOME_QUICK_RECHARGE = "ITEM_HOME_QUICK_RECHARGE";
    /*主页-停车记录*/
    String ITEM_HOME_PARK_RECORD = "ITEM_HOME_PARK_RECORD";
    /*主页-缴费欠费*/
    String ITEM_HOME_PAYMENT_ARREARS = "ITEM_HOME_PAYMENT_ARREARS";
    /*主页-缴他人费*/
    String ITEM_HOME_PAYMENT_OTHERS = "ITEM_HOME_PAYMENT_OTHERS";
    /*主页-缴费记录*/
    String ITEM_HOME_PAYMENT_RECORD = "ITEM_HOME_PAYMENT_RECORD";
    /*主页-欠费记录*/
    String ITEM_HOME_ARREARS_RECORD = "ITEM_HOME_ARREARS_RECORD";
    /*主页-今日预约*/
    String ITEM_HOME_PARK_RESERVED = "ITEM_HOME_PARK_RESERVED";
    /*主页-办理月卡*/
    String ITEM_HOME_MONTH_CARD = "ITEM_HOME_MONTH_CARD";
    /*主页-明日预约*/
    String ITEM_HOME_MORROW_RESERVED = "ITEM_HOME_MORROW_RESERVED";
    /*主页-商户服务*/
    String ITEM_HOME_MERCHANT_SERVICES = "ITEM_HOME_MERCHANT_SERVICES";
    /*主页-车后服务*/
    String ITEM_HOME_CAR_SERVICES = "ITEM_HOME_CAR_SERVICES";
    /**
     * ============================================首页ITEM {}END===============================================
     */
}
