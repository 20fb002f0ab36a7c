package com.lanlatro.epark.trinity.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 月卡列表
 */
public class ResMonthCardList extends ResBaseList<ResMonthCardInfo> {
}
