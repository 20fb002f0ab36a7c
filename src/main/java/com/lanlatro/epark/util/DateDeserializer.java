package com.lanlatro.epark.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间格式化
 * <p>
 * Server times are "yyyy-MM-dd HH:mm:ss" strings. Every String method gives "" for empty text and
 * shows text it cannot parse as it is. The long methods take epoch milliseconds.
 */
public class DateDeserializer {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /** Date and time to the minute, e.g. an order's entry time. */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /** Month, day and time, for the compact record screen. */
    private static final String SHORT_TIME_PATTERN = "MM-dd HH:mm";

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"; empty text gives "", other text is shown as it is.
     */
    public static String formatDate(String time) {
        return convert(time, DATE_PATTERN);
    }

    /**
     * Epoch milliseconds -> "yyyy-MM-dd" (e.g. the last day a card is valid).
     */
    public static String formatDate(long millis) {
        return formatEpoch(millis, DATE_PATTERN);
    }

    /**
     * Epoch milliseconds -> "yyyy-MM-dd HH:mm" (feedback and reply times). 0 is formatted too.
     */
    public static String format(long millis) {
        return formatEpoch(millis, DATE_TIME_PATTERN);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm" (order times on the order and pay screens).
     */
    public static String formatDateTime(String time) {
        return convert(time, DATE_TIME_PATTERN);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "MM-dd HH:mm" (the compact roadside record screen).
     */
    public static String formatTime(String time) {
        return convert(time, SHORT_TIME_PATTERN);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown whole, with seconds (record detail screens); the text is
     * read and written again, so "2019-5-1 8:00:00" shows as "2019-05-01 08:00:00".
     */
    public static String toDisplayTime(String time) {
        return convert(time, SERVER_PATTERN);
    }

    private static String convert(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static String formatEpoch(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
