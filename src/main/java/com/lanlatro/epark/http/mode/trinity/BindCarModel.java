package com.lanlatro.epark.http.mode.trinity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description：已绑定车牌列表
 */
public class BindCarModel extends ResBaseList<BindCarInfo> {
}
