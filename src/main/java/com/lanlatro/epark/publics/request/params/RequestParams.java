package com.lanlatro.epark.publics.request.params;

import com.ecar.ecarnetwork.http.util.ParamsUtil;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.common.UserManager;

import java.util.TreeMap;

/**
 * Description：请求公共参数
 * <p>
 * Public parameters carry the app code, and the user's id and token while someone is logged in;
 * login parameters always carry the user's id and token ("" when logged out, which the server
 * refuses). signParams drops null values and signs the map (ParamsUtil.buildParams).
 */
public class RequestParams {
    public static final String KEY_APP_CODE = "appcode";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_COMID = "comid";

    /**
     * 公共参数：应用编码，已登录时加用户id和token
     */
    public static TreeMap<String, String> getPublicParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put(KEY_APP_CODE, AppConfig.APP_CODE);
        UserManager user = UserManager.getInstance();
        if (user.isLoggedIn()) {
            putUser(params, user);
        }
        return params;
    }

    /**
     * 登录用户参数：公共参数加用户id和token
     */
    public static TreeMap<String, String> getLoginParams() {
        TreeMap<String, String> params = getPublicParams();
        putUser(params, UserManager.getInstance());
        return params;
    }

    /**
     * 停车、充电（trinity）接口参数，与登录用户参数相同
     */
    public static TreeMap<String, String> getTrinityParams() {
        return getLoginParams();
    }

    /**
     * 签名：去掉空值并加签
     */
    public static TreeMap<String, String> signParams(TreeMap<String, String> params) {
        return ParamsUtil.buildParams(params);
    }

    /**
     * 加入停车场编号(comid)，key为空时不加
     */
    public static TreeMap<String, String> addKey(TreeMap<String, String> params, String key) {
        if (key != null && key.length() > 0) {
            params.put(KEY_COMID, key);
        }
        return params;
    }

    /**
     * null转为空串
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    private static void putUser(TreeMap<String, String> params, UserManager user) {
        params.put(KEY_USER_ID, safeString(user.getUserId()));
        params.put(KEY_TOKEN, safeString(user.getToken()));
    }
}
