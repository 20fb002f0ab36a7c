package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：验证手机号结果
 */
public class CheckPhoneEntity extends ResBase {
    /** 1: 该手机号已注册 */
    public int isregister;
}
