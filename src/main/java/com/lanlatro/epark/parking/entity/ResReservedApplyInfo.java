/*
 * The server's answer for the reservation form of one section: its free berths, the user's bound
 * plates and the durations on offer, each as a list of strings.
 */
package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：预约申请信息（路段的空闲车位、用户的车牌、可选时长）
 */
public class ResReservedApplyInfo extends ResBase {
    public String sectionid;
    public String secname;
    /** 空闲车位编号 */
    public List<String> berths;
    /** 用户已绑车牌 */
    public List<String> carnumbers;
    /** 可选预约时长（分钟） */
    public List<String> timeranges;
}
