/*
 * Reads and writes local settings in one private SharedPreferences file. The file is always
 * reached through the application context, so any Context passed in gives the same file. The
 * settings screens write through getEditor under the same key strings read here, so a key renamed
 * on one side only makes reads fall back to their defaults. The defaults are: alarm and message
 * switches off, push on, the fixed remind-time text, and auto pay 2.
 */
package com.lanlatro.epark.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本机设置: 提醒(闹钟、震动、铃声、提醒时间)、消息推送开关与自动缴费标记, 存在一个
 * SharedPreferences 中; 各设置页用 getEditor 按键名写入, 这里按同样的键名读取.
 */
public final class AppPreferences {
    private static final String PREFS_NAME = "epark_settings";
    /** 未选择时的提醒时间 */
    private static final String DEFAULT_REMIND_TIME = "最后15分钟";

    private AppPreferences() {
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return prefs(context).edit();
    }

    /** 提醒时间(所选条目的文字) */
    public static String getRemindTime(Context context) {
        // The stored value is the text of the selected option, not a number of minutes.
        return prefs(context).getString("notifition_remindtime", DEFAULT_REMIND_TIME);
    }

    /** 闹钟提醒开关 */
    public static boolean isClockOn(Context context) {
        return prefs(context).getBoolean("notifition_clock", false);
    }

    /** 闹钟震动 */
    public static boolean isVibrateOn(Context context) {
        return prefs(context).getBoolean("notifition_shack", false);
    }

    /** 闹钟铃声 */
    public static boolean isSoundOn(Context context) {
        return prefs(context).getBoolean("notifition_bellshack", false);
    }

    /** 消息提醒开关 */
    public static boolean isMessageNotifyOn(Context context) {
        return prefs(context).getBoolean("notifition_message", false);
    }

    /** 消息铃声 */
    public static boolean isMessageBellOn(Context context) {
        return prefs(context).getBoolean("notifition_messagebell", false);
    }

    /** 消息震动 */
    public static boolean isMessageVibrateOn(Context context) {
        return prefs(context).getBoolean("notifition_bellshack", false);
    }

    /** 所选通知铃声的名称 */
    public static String getBellName(Context context) {
        // An empty string means no bell has been chosen. The same applies to getSystemBell below.
        return prefs(context).getString("notifition_bell", "");
    }

    /** 所选通知铃声的地址 */
    public static String getSystemBell(Context context) {
        return prefs(context).getString("systembell", "");
    }

    /** 消息推送开关, 默认打开 */
    public static boolean isPushMessageOn(Context context) {
        // Unlike the other switches, this one defaults to true, so push is on until the user turns
        // it off.
        return prefs(context).getBoolean("push_message", true);
    }

    public static void setPushMessageOn(Context context, boolean on) {
        // commit writes synchronously, unlike apply, so the value is on disk before this method
        // returns.
        getEditor(context).putBoolean("push_message", on).commit();
    }

    /** 最近一次从服务器取得的自动缴费状态: 1 开启, 2 关闭 */
    public static int getAutoPay(Context context) {
        // Defaults to 2 (off) until a state from the server has been saved with setAutoPay.
        return prefs(context).getInt("isautopay", 2);
    }

    public static void setAutoPay(Context context, int isautopay) {
        getEditor(context).putInt("isautopay", isautopay).commit();
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means the same file is used whichever Context is passed.
        // MODE_PRIVATE limits the file to this app.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
