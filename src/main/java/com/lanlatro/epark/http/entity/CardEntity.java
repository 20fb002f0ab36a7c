/*
 * One third-party parking card as sent by the server. Every value, including the limit and the
 * remaining amount, is kept as a string and never parsed here.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * Description：第三方停车卡
 */
public class CardEntity implements Serializable {
    /** 卡号 */
    private String no;
    /** 卡类型 */
    private String type;
    /** 使用限额 */
    private String useLimit;
    /** 剩余额度 */
    private String restValue;

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getRestValue() {
        return restValue;
    }
}
