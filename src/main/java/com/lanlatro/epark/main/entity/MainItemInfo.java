package com.lanlatro.epark.main.entity;

/**
 * Description：主页功能项
 */
public class MainItemInfo {
    /** 充值 */
    public static final int MAIN_ITEM_TYPE_RECHARGE = 5;
}
