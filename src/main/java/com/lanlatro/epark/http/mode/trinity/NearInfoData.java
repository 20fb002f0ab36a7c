package com.lanlatro.epark.http.mode.trinity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：附近停车场列表
 */
public class NearInfoData extends ResBaseList<NearInfo> {
}
