package com.lanlatro.epark.entity;

/**
 * 路段月卡信息: a month card's fields and status rules, on a road section.
 */
public class CardInfo extends PloCardInfo {
    private String sectionname;
    /** 月卡订单id */
    private String monthcardorderid;

    public String getMonthcardorderid() {
        return monthcardorderid;
    }

    /**
     * 路段名称，为空时返回""
     */
    public String getSectionString() {
        return sectionname != null ? sectionname : "";
    }
}
