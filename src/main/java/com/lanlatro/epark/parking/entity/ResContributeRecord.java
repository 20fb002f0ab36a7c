package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：缴费记录列表（路边、停车场、充电，按 ordertype 区分）
 */
public class ResContributeRecord extends ResBaseList<ChargeRecodeInfoNew> {
}
