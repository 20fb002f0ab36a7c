package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：充值/支付下单结果，含微信支付参数
 */
public class ResRechargeSubMoney extends ResBase {

    public String appid;
    public String partnerid;
    public String noncestr;
    public String prepayid;
    public String wx_sign;
    public String timestamp;
    /** pay page or order string of the channel (Alipay, the Suning pay SDK) */
    public String url;
    public String rechargeid;
    public String freepaymessage;
    /** seconds, null when the server sends none */
    public Integer countdown;
}
