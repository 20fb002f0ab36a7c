package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：停车/代缴记录
 */
public class StopRecodeInfoNew implements Serializable {
    public String orderid;
    public String parkingarea;
    public String carplate;
    public String berthcode;
    public String intime;
    public String outtime;
    public String shouldpay;
    public String actualpay;
    public String couponprice;
}
