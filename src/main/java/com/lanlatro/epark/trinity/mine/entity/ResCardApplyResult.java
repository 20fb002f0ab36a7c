package com.lanlatro.epark.trinity.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 办理月卡结果: the new card and what it costs.
 */
public class ResCardApplyResult extends ResBase {
    public String monthcardid;
    public String shouldpay;
}
