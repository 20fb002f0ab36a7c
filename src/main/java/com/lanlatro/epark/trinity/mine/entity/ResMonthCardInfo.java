package com.lanlatro.epark.trinity.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 月卡（类型、收费、办理个数、有效期、应付金额）; a card of the list also has its id, plate and station.
 */
public class ResMonthCardInfo extends ResBase {
    public String cardtypeid;
    public String charge;
    public int number;
    public String stime;
    public String etime;
    public String shouldpay;
    public String monthcardid;
    public String carnumber;
    public String sectionid;
    public String sectionname;
}
