package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：申请停车结果，泊位状态
 */
public class ResPark extends ResBase {
    /** 订单号（申请、续费生成的待支付订单） */
    public String orderid;
    /** 泊位号 */
    public String berthcode;
    /** 路段名称 */
    public String secname;
    /** 停车场编号 */
    public String comid;
    /** 泊位状态：0 空闲，1 占用 */
    public String berthstate;
}
