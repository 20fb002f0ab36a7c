package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * Description：系统参数
 */
public class ResParameterInfo implements Serializable {
    /** 参数值 */
    public String paravalue;
}
