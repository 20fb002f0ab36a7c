package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 违法/超时或欠费记录
 */
public class ResViolationInfo implements Serializable {
    public String carplate;//车牌
    public String content;//违法/超时的事由, 或"欠费"
    public String address;//路段与泊位
    public String time;//时间
    public String money;//罚款或欠费金额(元)
}
