/*
 * Details of one arrears record, with public fields filled by the parser. All values, including
 * times and amounts, are kept as strings.
 */
package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：欠费明细
 */
public class ResBackDetail extends ResBase {
    public String arrearid;
    public String carplate;
    public String parkingarea;
    public String berthcode;
    public String intime;
    public String outtime;
    /** 停车时长(秒) */
    public String duration;
    /**
     * shouldpay and actualpay are also kept as the server's strings.
     */
    public String shouldpay;
    public String actualpay;
    /** 欠费金额 */
    public String arrearmoney;
}
