/*
 * Boolean feature switches filled by Gson from the "function" object. Any key missing from the
 * JSON stays false, which is also what every flag holds in the default instance that
 * AppConfigure.getFunction creates.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;

/**
 * 功能开关
 */
public class FunctionConfigure implements Serializable {
    /*钱包充值*/
    private boolean supportRecharge;
    /*账号注销*/
    private boolean supportLogoff;
    /*注册时需要图形验证码*/
    private boolean needGraphicVeriCode;
    /*停车订单可补录(贡献)*/
    private boolean needContribute;

    public boolean isSupportRecharge() {
        return supportRecharge;
    }

    public boolean isSupportLogoff() {
        return supportLogoff;
    }

    /**
     * Returned as is by ConfigureManager.isNeedGraphicVeriCode.
     */
    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }
}
