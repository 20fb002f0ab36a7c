package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：预付费计算结果
 */
public class PrepaymentEntity extends ResBase {
}
