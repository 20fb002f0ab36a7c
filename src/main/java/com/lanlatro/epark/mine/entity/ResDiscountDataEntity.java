package com.lanlatro.epark.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 我的折扣活动. Without a discount actname and endtime stay null.
 */
public class ResDiscountDataEntity extends ResBase {
    public String actname;//活动名称
    public String endtime;//结束时间
    public String discountrate;//折扣, e.g. "8.5"
    public String acturl;//活动页面
    public String isvalid;//1: 活动进行中

    /**
     * 活动是否有效 (the server tells whether the activity has not ended yet)
     */
    public boolean isDiscountValid() {
        return "1".equals(isvalid);
    }
}
