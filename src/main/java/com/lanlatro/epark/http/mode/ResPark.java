package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：申请停车结果
 */
public class ResPark extends ResBase {
}
