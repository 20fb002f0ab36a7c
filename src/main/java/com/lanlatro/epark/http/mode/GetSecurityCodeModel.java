package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：获取验证码结果
 */
public class GetSecurityCodeModel extends ResBase {
}
