package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：欠费状态（islist为1时带欠费记录列表）
 */
public class ResBackRecord extends ResBaseList<StopRecodeInfoNew> {
}
