package com.lanlatro.epark.http.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：可选停车卡列表
 */
public class CardListEntity<T> extends ResBaseList<T> {
}
