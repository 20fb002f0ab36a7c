/*
 * Carries the parameters of a list request; a field left unset stays null, and the pay-for-other
 * page sets only carPlate.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * Description：列表请求参数
 */
public class PtrParamInfo implements Serializable {
    /** 查询半径 */
    public String radius;
    /**
     * Coordinates of the search centre, given as strings.
     */
    public String latitude;
    public String longitude;
    /** 关键字 */
    public String keyword;
    /** 车牌号 */
    public String carPlate;
    /** 服务商类型 */
    public String providertype;
    /** 区域id */
    public String cantonid;
    /** 类型 */
    public String type;
}
