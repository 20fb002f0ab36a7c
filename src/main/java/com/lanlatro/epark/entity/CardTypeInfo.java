package com.lanlatro.epark.entity;

/**
 * 路段月卡类型信息: the same fields and rules as a car-park card type.
 */
public class CardTypeInfo extends PloCardTypeInfo {
}
