package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：车牌校验结果
 */
public class ResCarVeri extends ResBase {
}
