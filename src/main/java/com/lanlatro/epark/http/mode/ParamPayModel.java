/*
 * Parameters for a recharge or payment request. The constructor sets everything except couponno,
 * which stays null until assigned.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：充值/缴费请求参数
 */
public class ParamPayModel implements Serializable {

    public MultiPayInfo multiPayInfo;
    /** the channel of multiPayInfo ("1" Alipay, "3" WeChat), null when there is none */
    public String channel;
    public String rechargemoney;
    public String arrearid;
    public String issubstitute;
    public String couponno;

    public ParamPayModel(MultiPayInfo multiPayInfo, String rechargemoney, String arrearid, String issubstitute) {
        this.multiPayInfo = multiPayInfo;
        // Copied once at construction, so a later change to multiPayInfo.channel is not seen here.
        // For example, new MultiPayInfo(ITEM_PAY_ALIPAY) gives "1", and a null multiPayInfo gives
        // null.
        this.channel = multiPayInfo != null ? multiPayInfo.channel : null;
        this.rechargemoney = rechargemoney;
        this.arrearid = arrearid;
        this.issubstitute = issubstitute;
    }
}
