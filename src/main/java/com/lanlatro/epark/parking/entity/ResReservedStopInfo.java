package com.lanlatro.epark.parking.entity;

/**
 * Description：可预约路段
 */
public class ResReservedStopInfo {
    /** 路段id */
    public String sectionid;
    /** 路段名称 */
    public String secname;
    /** 地址 */
    public String address;
    /** 可预约车位数 */
    public int freenum;
}
