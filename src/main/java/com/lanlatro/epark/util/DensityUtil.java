package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Description：金额显示
 */
public class DensityUtil {

    /**
     * A money amount with two decimals ("36.5" -> "36.50"); empty or unreadable text gives "0.00".
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
