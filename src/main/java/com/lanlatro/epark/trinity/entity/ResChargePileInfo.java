package com.lanlatro.epark.trinity.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：充电桩信息
 */
public class ResChargePileInfo extends ResBase {
    /** 充电桩id */
    public String chargeid;
    /** 充电桩编号 */
    public String chacode;
    /** 接口类型 */
    public String typename;
    /** 交直流类型 */
    public String directtype;
    /** 功率 */
    public String chapower;
    /** 收费策略名称 */
    public String rulename;
    /** 电价 */
    public String price;
    /** 服务费 */
    public String servicefee;
}
