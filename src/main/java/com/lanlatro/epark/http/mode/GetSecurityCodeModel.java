package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：获取验证码结果
 */
public class GetSecurityCodeModel extends ResBase {
    /** 本次验证码的id, 核对时带上 */
    public String securitycodeid;
}
