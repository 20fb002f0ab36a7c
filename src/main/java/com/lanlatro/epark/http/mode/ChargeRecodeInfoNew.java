/*
 * Extends the stop-record fields with charging data. When a payment-record row is read into this
 * class, the charging fields it lacks stay null.
 */
package com.lanlatro.epark.http.mode;

/**
 * Description：充电记录；缴费记录的行也以此读入（路边、停车场的行不带充电字段）
 */
public class ChargeRecodeInfoNew extends StopRecodeInfoNew {
    public String address;
    /** 充电桩编号 */
    public String chacode;
    public String starttime;
    public String endtime;
    /** 充电量(度) */
    public String power;
    /**
     * Kept as a string, as sent, with no number conversion.
     */
    public String orderamount;
}
