package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：基本信息
 */
public class BaseInfoModel extends ResBase {
}
