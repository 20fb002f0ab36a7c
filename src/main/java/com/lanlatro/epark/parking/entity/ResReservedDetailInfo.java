package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：车位预约详情
 */
public class ResReservedDetailInfo extends ResBase {
    /** 车牌号 */
    public String carnumber;
    /** 预约剩余时间（毫秒） */
    public long resttime;
    /** 预约记录id */
    public String bookrecordid;
    /** 用户当前的各条预约 */
    public List<ResReservedDetailInfo> data;
}
