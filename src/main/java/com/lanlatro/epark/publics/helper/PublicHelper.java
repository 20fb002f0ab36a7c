/*
 * Keeps the current city's code and name in the app's private "epark_public" SharedPreferences,
 * through one shared instance. init seeds them from the app configuration only while no city code
 * is stored, so a city chosen with setCity outlasts later starts. Every read and write opens the
 * prefs through the application instance, so the application must exist first.
 */
package com.lanlatro.epark.publics.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlatro.epark.EparkApplication;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.AppConfigure;

/**
 * 公共设置: 当前城市, 存在 SharedPreferences 中
 */
public final class PublicHelper {
    private static final String PREFS_NAME = "epark_public";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_CITY_NAME = "city_name";

    private static final PublicHelper INSTANCE = new PublicHelper();

    private PublicHelper() {
    }

    public static PublicHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Application.onCreate 中调用(在 ConfigureManager.init 之后): 尚未选过城市时,
     * 以配置中的城市为当前城市
     */
    public void init() {
        SharedPreferences sp = getPrefs();
        // A missing key and an empty string both count as no city, so an empty code stored by
        // setCity is replaced by the configured one at the next init.
        if (TextUtils.isEmpty(sp.getString(KEY_CITY_CODE, ""))) {
            AppConfigure cfg = ConfigureManager.getConfigure();
            // With an empty configured code nothing is written, and isCitySelected stays false.
            if (!TextUtils.isEmpty(cfg.getCityCode())) {
                // apply writes to disk later, but reads through these SharedPreferences see the
                // new values at once.
                sp.edit()
                        .putString(KEY_CITY_CODE, cfg.getCityCode())
                        .putString(KEY_CITY_NAME, cfg.getCityName())
                        .apply();
            }
        }
    }

    /**
     * 是否已有当前城市
     */
    public boolean isCitySelected() {
        return !TextUtils.isEmpty(getPrefs().getString(KEY_CITY_CODE, ""));
    }

    /**
     * 选定的城市成为当前城市
     */
    public void setCity(String cityCode, String cityName) {
        getPrefs().edit().putString(KEY_CITY_CODE, cityCode).putString(KEY_CITY_NAME, cityName).apply();
    }

    private SharedPreferences getPrefs() {
        return EparkApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
