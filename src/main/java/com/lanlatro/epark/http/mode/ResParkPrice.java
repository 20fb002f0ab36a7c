package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：预付费停车金额
 */
public class ResParkPrice extends ResBase {
    /** 应付金额（元） */
    public String price;
}
