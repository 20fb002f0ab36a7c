package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：车位预约详情
 */
public class ResReservedDetailInfo extends ResBase {
    /** 车牌号 */
    public String carnumber;
    /** 预约剩余时间（毫秒） */
    public long resttime;
}
