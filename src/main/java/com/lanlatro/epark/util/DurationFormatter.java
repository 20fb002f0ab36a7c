package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 时长显示与输入校验（手机号、表情）
 */
public class DurationFormatter {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * A duration in seconds as the server sends it ("7500") -> "2小时5分钟"; a day or more gives
     * "1天2小时5分钟", under a minute "45秒". Empty text gives "", text that is not a number
     * (already worded by the server) is shown as it is.
     */
    public static String format(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long total;
        try {
            total = (long) Double.parseDouble(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        if (total < 0) {
            total = 0;
        }
        if (total < 60) {
            return total + "秒";
        }
        long days = total / 86400;
        long hours = total % 86400 / 3600;
        long minutes = total % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    /**
     * The phone as typed, without spaces and hyphens ("138 0013-8000" -> "13800138000");
     * null gives "".
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("[\\s\\-]", "");
    }

    /**
     * True for a mobile number (11 digits starting with 1), spaces and hyphens ignored.
     */
    public static boolean isPhoneNumber(String phone) {
        return PHONE.matcher(normalizePhone(phone)).matches();
    }

    /**
     * True if the text holds an emoji (the supplementary emoji blocks, or a symbol, dingbat,
     * joiner or variation selector of the kind emoji are made of). Rare CJK characters outside
     * the Basic Multilingual Plane are not emoji. Null gives false.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // emoji, pictographs, flags, mahjong/cards
                || (cp >= 0xE0020 && cp <= 0xE007F) // emoji tag characters
                || (cp >= 0x2600 && cp <= 0x27BF)   // misc symbols, dingbats
                || (cp >= 0x231A && cp <= 0x23FF)   // watch, hourglass, media keys
                || cp == 0x2B50 || cp == 0x2B55     // star, circle
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D                     // zero width joiner
                || cp == 0x20E3;                    // combining keycap
    }
}
