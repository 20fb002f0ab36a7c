package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Description：金额、折扣显示，登录密码摘要，密码规则，计时显示
 */
public class MoneyUtil {

    /**
     * A money amount with two decimals ("36.5" -> "36.50", "4" -> "4.00"); empty or unreadable
     * text gives "0.00".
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

    /**
     * A discount rate as a short number ("8.50" -> "8.5", "9.0" -> "9"); empty text gives "",
     * text that is not a number is shown as it is.
     */
    public static String formatDiscountRate(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(rate.trim()).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return rate;
        }
    }

    /**
     * The form a typed login password is sent in: lower-case hex MD5 of its UTF-8 bytes
     * (32 characters). Null gives "".
     */
    public static String encrypt(String password) {
        if (password == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new password must hold at least two kinds of characters: letters, digits, symbols
     * (any other visible character). Null or empty gives false.
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            } else if (!Character.isWhitespace(c)) {
                symbol = true;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    /**
     * Elapsed seconds as a clock, "HH:mm:ss" (65 -> "00:01:05"); hours go past 24
     * ("25:00:00"). A negative value shows as "00:00:00".
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
