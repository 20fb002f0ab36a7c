package com.lanlatro.epark.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 服务器时间格式化
 */
public class DateDeserializer {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"; empty text gives "", other text is shown as it is.
     */
    public static String formatDate(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA)
                    .format(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
