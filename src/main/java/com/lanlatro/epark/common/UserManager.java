/*
 * Keeps the signed-in user's state in one private SharedPreferences file behind a lazily created
 * singleton. setLogin writes the account fields, setLogout clears the id, token and balance, and
 * the getters read them back with "" as the default. setLogin, setNickName, setBalance and
 * setLocation store null as "". Every write uses apply, so reads in this process see new values at
 * once while the disk write finishes in the background. getLocation falls back to the configured
 * coordinates until both of its values are stored.
 */
package com.lanlatro.epark.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlatro.epark.EparkApplication;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.AppConfigure;

/**
 * 当前用户: 登录信息, 余额, 位置及少量用户相关的缓存, 存在 SharedPreferences 中.
 * 未登录时各字符串为 "".
 */
public final class UserManager {
    private static final String PREFS_NAME = "epark_user";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_NOW_TIME = "now_time";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    /**
     * volatile, so a thread that sees a non-null instance also sees its prefs field set.
     */
    private static volatile UserManager instance;

    private final SharedPreferences prefs;

    private UserManager(Context context) {
        // The application context is used so the singleton does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UserManager getInstance() {
        // The instance is checked once without the lock and again inside it, so two threads racing
        // here create only one instance.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    // Built from the application object, so the first call needs EparkApplication
                    // to exist already.
                    instance = new UserManager(EparkApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * 退出登录: 清除用户 id, 凭证与余额; 手机号和密码保留, 供登录页填入.
     * 调用方都传 true; false 时什么也不做
     */
    public void setLogout(boolean logout) {
        if (logout) {
            // The logged-in flag is cleared along with the id. isLoggedIn checks both, so either
            // one alone ends the session.
            prefs.edit()
                    .putBoolean(KEY_LOGGED_IN, false)
                    .remove(KEY_USER_ID)
                    .remove(KEY_TOKEN)
                    .remove(KEY_BALANCE)
                    .apply();
        }
    }

    /**
     * 登录成功: 保存用户 id, 凭证, 手机号, 加密后的密码(供下次登录)与昵称
     */
    public void setLogin(String userId, String token, String mobile, String password, String nickName) {
        prefs.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString(KEY_USER_ID, nullToEmpty(userId))
                .putString(KEY_TOKEN, nullToEmpty(token))
                .putString(KEY_MOBILE, nullToEmpty(mobile))
                .putString(KEY_PASSWORD, nullToEmpty(password))
                .putString(KEY_NICK_NAME, nullToEmpty(nickName))
                .apply();
    }

    public boolean isLoggedIn() {
        // True only when the flag is set and the user id is non-empty, so a login with a null or
        // empty userId still reads as logged out.
        return prefs.getBoolean(KEY_LOGGED_IN, false) && !TextUtils.isEmpty(getUserId());
    }

    /**
     * 会员 id (mebid); 未登录为 ""
     */
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    /**
     * 手机号(退出登录后仍保留)
     */
    public String getMobile() {
        return prefs.getString(KEY_MOBILE, "");
    }

    /**
     * 显示用的手机号: 11 位时中间四位为 *, 如 138****5678
     */
    public String getSavedPhone() {
        String phone = getMobile();
        // For example, "13900001111" keeps indices 0 to 2 and 7 to 10, giving "139****1111". Any
        // other length, including "", is returned unchanged.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * 已加密保存的密码
     */
    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    public String getNickName() {
        return prefs.getString(KEY_NICK_NAME, "");
    }

    public void setNickName(String nickName) {
        prefs.edit().putString(KEY_NICK_NAME, nullToEmpty(nickName)).apply();
    }

    /**
     * 头像最近一次更新的时间, 拼在头像地址后使缓存失效
     */
    public String getNowTime() {
        return prefs.getString(KEY_NOW_TIME, "");
    }

    public void setBalance(String balance) {
        prefs.edit().putString(KEY_BALANCE, nullToEmpty(balance)).apply();
    }

    public String getBalance() {
        return prefs.getString(KEY_BALANCE, "");
    }

    /**
     * 保存定位结果
     */
    public void setLocation(String latitude, String longitude) {
        prefs.edit()
                .putString(KEY_LATITUDE, nullToEmpty(latitude))
                .putString(KEY_LONGITUDE, nullToEmpty(longitude))
                .apply();
    }

    /**
     * 当前位置 {纬度, 经度}; 尚未定位时为配置中城市中心的坐标
     */
    public String[] getLocation() {
        String lat = prefs.getString(KEY_LATITUDE, "");
        String lng = prefs.getString(KEY_LONGITUDE, "");
        // If either coordinate is missing, both are replaced from the configuration, so a stored
        // latitude is never paired with a configured longitude.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            AppConfigure cfg = ConfigureManager.getConfigure();
            // Configured values that are null become "".
            lat = nullToEmpty(cfg.getLatitude());
            lng = nullToEmpty(cfg.getLongitude());
        }
        return new String[]{lat, lng};
    }

    /**
     * 与用户相关的其他缓存(如发票抬头)
     */
    public void putString(String key, String value) {
        // Unlike the other setters, value is stored as given; Android's editor treats a null value
        // as removing the key.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // defValue is returned when the key has never been stored or has been removed.
        return prefs.getString(key, defValue);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
