package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description:广告窗
 */
public class AdvertiseData extends ResBaseList<AdvertiseInfo> {
}
