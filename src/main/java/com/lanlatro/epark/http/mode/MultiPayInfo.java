package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：所选的支付方式
 * <p>
 * select_type names the item the user picked; paytype and channel are what the server is sent for
 * it (paytype 1 balance, 3 WeChat, 4 Alipay, 5 Suning; channel "0" balance, "3" WeChat, "1" Alipay,
 * "5" Suning, the mapping PayExtApi applies to paytype for the first three).
 */
public class MultiPayInfo implements Serializable {

    public static final String TYPE_OWN = "TYPE_OWN";
    public static final String ITEM_PAY_WECHAT = "ITEM_PAY_WECHAT";
    public static final String ITEM_PAY_ALIPAY = "ITEM_PAY_ALIPAY";
    public static final String ITEM_PAY_SUNIN = "ITEM_PAY_SUNIN";

    public String select_type;
    public String paytype;
    public String channel;
    public String sub_type;

    public MultiPayInfo(String selectType) {
        this.select_type = selectType;
        if (TYPE_OWN.equals(selectType)) {
            paytype = "1";
            channel = "0";
        } else if (ITEM_PAY_WECHAT.equals(selectType)) {
            paytype = "3";
            channel = "3";
        } else if (ITEM_PAY_ALIPAY.equals(selectType)) {
            paytype = "4";
            channel = "1";
        } else if (ITEM_PAY_SUNIN.equals(selectType)) {
            paytype = "5";
            channel = "5";
        }
    }

    /**
     * A pay type the server knows was picked.
     */
    public boolean isUsable() {
        return paytype != null && paytype.length() > 0;
    }

    /**
     * A usable pay type other than the own balance.
     */
    public boolean isThirdPay() {
        return isUsable() && !TYPE_OWN.equals(select_type);
    }
}
