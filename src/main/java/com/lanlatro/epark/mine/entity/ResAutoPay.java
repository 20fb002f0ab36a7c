package com.lanlatro.epark.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：自动缴费设置
 */
public class ResAutoPay extends ResBase {
    /** 1开启，2关闭 */
    public int isautopay;
}
