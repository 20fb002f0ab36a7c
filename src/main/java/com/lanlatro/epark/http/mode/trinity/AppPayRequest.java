package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：银联支付下单结果
 */
public class AppPayRequest extends ResBase {
}
