package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：分享记录结果
 */
public class LoginRegisterInfo extends ResBase {
}
