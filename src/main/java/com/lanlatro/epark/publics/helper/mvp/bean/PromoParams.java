package com.lanlatro.epark.publics.helper.mvp.bean;

/**
 * Description：促销分享参数
 */
public class PromoParams {
    /** 分享类型 */
    public String sharetype;
    /** 分享地址 */
    public String sharUrl;
    /** 来源类型 */
    public String sourcetype;
    /** 关联id */
    public String refid;
}
